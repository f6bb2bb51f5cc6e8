// Stand-in for citypickerview's CustomConfig (library not served): the picker's title, button
// texts and colours, the province/city/district data, whether each wheel wraps round, and
// whether the screen behind is dimmed.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub's builder keeps only these options, whereas the library's has more, such as the number
 * of visible items and which wheels to show; this stub always shows all three wheels.
 */
public class CustomConfig {
    public final String title;
    public final String confirmText;
    public final String confirmTextColor;
    public final String cancelText;
    public final String cancelTextColor;
    public final List<CustomCityData> cityData;
    public final boolean showBackground;
    public final boolean provinceCyclic;
    public final boolean cityCyclic;
    public final boolean districtCyclic;

    private CustomConfig(Builder b) {
        title = b.title;
        confirmText = b.confirmText;
        confirmTextColor = b.confirmTextColor;
        cancelText = b.cancelText;
        cancelTextColor = b.cancelTextColor;
        cityData = b.cityData;
        showBackground = b.showBackground;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
    }

    public static class Builder {
        private String title = "选择地区";
        private String confirmText = "确定";
        private String confirmTextColor = "#0000FF";
        private String cancelText = "取消";
        private String cancelTextColor = "#000000";
        private List<CustomCityData> cityData = new ArrayList<>();
        private boolean showBackground = true;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Colour as "#RRGGBB". */
        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setCityData(List<CustomCityData> data) {
            cityData = data;
            return this;
        }

        public Builder showBackground(boolean show) {
            showBackground = show;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
