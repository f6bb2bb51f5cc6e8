// Stand-in for Android-PickerView's time callback (com.contrarywind:Android-PickerView, not
// served): the picked date and the confirm button that was tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
