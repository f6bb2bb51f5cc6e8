// Stand-in for citypickerview's CustomCityPicker (library not served): a bottom dialog with
// province, city and district wheels from the config's data (each level follows the one above);
// confirm hands the three picks to the listener.
package com.lljjcoder.style.citycustome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;

import java.util.List;

public class CustomCityPicker {
    private final Context context;
    private CustomConfig config = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener listener;

    public CustomCityPicker(Context context) {
        this.context = context;
    }

    public void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<CustomCityData> provinces = config.cityData;
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        // Platform NumberPicker wheels in a Dialog stand in for the library's own wheel views, so
        // the wheels look different here and showBackground only clears the dialog's dim flag.
        final Dialog dialog = new Dialog(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(config.cancelText, config.cancelTextColor, pad);
        TextView title = button(config.title, "#333333", pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = button(config.confirmText, config.confirmTextColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheelRow = new LinearLayout(context);
        final NumberPicker provinceWheel = wheel(wheelRow);
        final NumberPicker cityWheel = wheel(wheelRow);
        final NumberPicker districtWheel = wheel(wheelRow);
        root.addView(wheelRow);
        fill(provinceWheel, provinces, config.provinceCyclic);
        fill(cityWheel, provinces.get(0).getList(), config.cityCyclic);
        fill(districtWheel, childrenOf(pick(cityWheel, provinces.get(0).getList())), config.districtCyclic);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CustomCityData> cities = provinces.get(newVal).getList();
                fill(cityWheel, cities, config.cityCyclic);
                fill(districtWheel, childrenOf(pick(cityWheel, cities)), config.districtCyclic);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CustomCityData> cities = provinces.get(provinceWheel.getValue()).getList();
                fill(districtWheel, childrenOf(pick(cityWheel, cities)), config.districtCyclic);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog here, whereas the library also calls the
                // listener's onCancel, a method the listener type in this stub does not have.
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomCityData province = provinces.get(provinceWheel.getValue());
                CustomCityData city = pick(cityWheel, province.getList());
                CustomCityData district = pick(districtWheel, childrenOf(city));
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.showBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private TextView button(String text, String color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<CustomCityData> childrenOf(CustomCityData item) {
        return item == null ? null : item.getList();
    }

    private static CustomCityData pick(NumberPicker wheel, List<CustomCityData> items) {
        return items == null || items.isEmpty() ? null : items.get(wheel.getValue());
    }

    private static void fill(NumberPicker wheel, List<CustomCityData> items, boolean cyclic) {
        int count = items == null ? 0 : items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = items.get(i).getName();
            }
            wheel.setDisplayedValues(names);
        }
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
