// Stand-in for citypickerview's selection callback (library not served).
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {
    /** city and district are null where the level above has none. */
    public abstract void onSelected(CustomCityData province, CustomCityData city, CustomCityData district);
}
