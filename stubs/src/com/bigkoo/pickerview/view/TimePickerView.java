// Stand-in for Android-PickerView's TimePickerView (library not served): a bottom dialog with a
// wheel for each chosen field (year, month, day, hour, minute, second) between startDate and
// endDate; confirm hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Dialog dialog;

    public TimePickerView(PickerOptions pickerOptions) {
        options = pickerOptions;
    }

    public void setDate(Calendar date) {
        options.date = date;
        if (dialog != null) {
            showDate();
        }
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    private void build() {
        Context context = options.context;
        // The picker shows in a Dialog at the bottom of the screen in this stub, unlike the
        // library, which by default adds its view to the activity's decor view.
        dialog = new Dialog(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", options.textColorCancel, pad);
        final TextView confirm = button(context, options.textContentConfirm, options.textColorConfirm, pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                NumberPicker wheel = new NumberPicker(context);
                wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                wheel.setWrapSelectorWheel(false);
                if (i < 2) {
                    wheel.setOnValueChangedListener(monthChange);
                }
                wheels[i] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(row);
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel is limited by startDate and endDate here, and a date outside the
        // range is pulled back only when it is read. The library narrows the month, day and time
        // wheels at the ends of the range too.
        range(0, startYear, endYear);
        range(1, 1, 12);
        range(3, 0, 23);
        range(4, 0, 59);
        range(5, 0, 59);
        showDate();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(selected().getTime(), confirm);
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The shown date: options.date, or now, kept inside the range. */
    private void showDate() {
        Calendar date = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                if (i == 1) {
                    updateDays();
                }
            }
        }
    }

    private void updateDays() {
        range(2, 1, selected().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar selected() {
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                date.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(date);
    }

    private Calendar clamp(Calendar date) {
        if (options.startDate != null && date.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && date.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return date;
    }

    private void range(int index, int min, int max) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        String[] names = new String[max - min + 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = (min + i) + LABELS[index];
        }
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
