package com.lorsator.formview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int form_auto_visible = 2130969011;
        public static final int form_bg = 2130969012;
        public static final int form_edit_type = 2130969013;
        public static final int form_filter = 2130969014;
        public static final int form_hint = 2130969015;
        public static final int form_ico = 2130969016;
        public static final int form_limit_decimal = 2130969017;
        public static final int form_limit_number = 2130969018;
        public static final int form_max_len = 2130969019;
        public static final int form_max_line = 2130969020;
        public static final int form_not_null = 2130969021;
        public static final int form_tail = 2130969022;
        public static final int form_text = 2130969023;
        public static final int form_text_color = 2130969024;
        public static final int form_text_size = 2130969025;
        public static final int form_title = 2130969026;
        public static final int form_type = 2130969027;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorPrimary = 2131099708;
        public static final int grayColorDeep = 2131099772;
        public static final int hintColor = 2131099778;
        public static final int textColor = 2131099970;

        private color() {
        }
    }

    public static final class drawable {
        public static final int form_arrow2right_black = 2131230861;
        public static final int normal_item_bg = 2131230928;

        private drawable() {
        }
    }

    public static final class id {
        public static final int decimal = 2131296534;
        public static final int edit = 2131296567;
        public static final int imageIco = 2131296712;
        public static final int number = 2131297059;
        public static final int password = 2131297079;
        public static final int select = 2131297218;
        public static final int text = 2131297300;
        public static final int textTail = 2131297359;
        public static final int textText = 2131297360;
        public static final int textTitle = 2131297362;
        public static final int viewNotNull = 2131297627;

        private id() {
        }
    }

    public static final class layout {
        public static final int form_select = 2131493024;
        public static final int form_text = 2131493025;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820573;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] FormView = new int[]{R.attr.form_auto_visible, R.attr.form_bg, R.attr.form_edit_type, R.attr.form_filter, R.attr.form_hint, R.attr.form_ico, R.attr.form_limit_decimal, R.attr.form_limit_number, R.attr.form_max_len, R.attr.form_max_line, R.attr.form_not_null, R.attr.form_tail, R.attr.form_text, R.attr.form_text_color, R.attr.form_text_size, R.attr.form_title, R.attr.form_type};
        public static final int FormView_form_auto_visible = 0;
        public static final int FormView_form_bg = 1;
        public static final int FormView_form_edit_type = 2;
        public static final int FormView_form_filter = 3;
        public static final int FormView_form_hint = 4;
        public static final int FormView_form_ico = 5;
        public static final int FormView_form_limit_decimal = 6;
        public static final int FormView_form_limit_number = 7;
        public static final int FormView_form_max_len = 8;
        public static final int FormView_form_max_line = 9;
        public static final int FormView_form_not_null = 10;
        public static final int FormView_form_tail = 11;
        public static final int FormView_form_text = 12;
        public static final int FormView_form_text_color = 13;
        public static final int FormView_form_text_size = 14;
        public static final int FormView_form_title = 15;
        public static final int FormView_form_type = 16;

        private styleable() {
        }
    }
}
