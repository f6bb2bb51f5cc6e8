// Stand-in for Android-PickerView's PickerOptions (library not served): the settings a
// TimePickerView is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public String textContentConfirm = "确定";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    /** The date shown first; now when null. */
    public Calendar date;
    /** Range of selectable dates; null ends are open. */
    public Calendar startDate;
    public Calendar endDate;
    /** Which wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};

    /** buildType is TYPE_PICKER_TIME for a TimePickerView. */
    public PickerOptions(int buildType) {
    }
}
