// Stand-in for VerticalTabLayout's tab descriptions (q.rorbin:VerticalTabLayout, not served): a
// tab's title (colours, size, text), and its icon and badge, which the code here leaves out.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {
    /**
     * Empty in this stub, unlike the library, where TabBadge and TabIcon each carry their settings
     * and are made through their own Builder.
     */
    class TabBadge {
    }

    class TabIcon {
    }

    class TabTitle {
        public final int colorSelected;
        public final int colorNormal;
        public final int titleTextSize;
        public final String content;

        TabTitle(Builder builder) {
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            titleTextSize = builder.titleTextSize;
            content = builder.content;
        }

        public static class Builder {
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int titleTextSize = 16;
            private String content = "";

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /** Size in sp. */
            public Builder setTextSize(int sizeSp) {
                titleTextSize = sizeSp;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
