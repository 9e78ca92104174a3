package com.drabelio.ddlesdk;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int btn=0x7f070001;
        public static final int btn2=0x7f070002;
        public static final int btn3=0x7f070003;
        public static final int center=0x7f070006;
        public static final int end_run=0x7f070008;
        public static final int login=0x7f070005;
        public static final int menu_settings=0x7f070009;
        public static final int order_amount=0x7f070000;
        public static final int shot_button=0x7f070007;
        public static final int test=0x7f070004;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;

        /** 
            Application theme.
         */
        public static final int AppTheme=0x7f050001;

        /** 
        自定义主题演示样式.
        */
        public static final int MyDialogStyle=0x7f050002;
        public static final int Theme_Transparent=0x7f050003;
    }
}
