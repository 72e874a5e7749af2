package com.lanrenia.sdk.market;

public final class R {
    private R(){}

    public static final class drawable {

        public static final int mix_dialog_loading_bg = 0x7f010000;

        public static final int mix_dialog_loading_ic = 0x7f010001;

        public static final int mix_dialog_privacy_bg = 0x7f010002;

        public static final int mix_dialog_privacy_btn_agree_bg = 0x7f010003;

        public static final int mix_dialog_privacy_btn_refuse_bg = 0x7f010004;

        public static final int mix_ic_back = 0x7f010005;

        public static final int splash_img = 0x7f010006;

        private drawable() {}
    }

    public static final class id {

        public static final int mix_splash_img = 0x7f020000;

        public static final int mix_title_back = 0x7f020001;

        public static final int mix_tv_privacy_agree = 0x7f020002;

        public static final int mix_tv_privacy_describe = 0x7f020003;

        public static final int mix_tv_privacy_refuse = 0x7f020004;

        public static final int mix_web_container = 0x7f020005;

        public static final int progressBar = 0x7f020006;

        private id() {}
    }

    public static final class layout {

        public static final int mix_activity_splash_channel = 0x7f030000;

        public static final int mix_activity_web = 0x7f030001;

        public static final int mix_dialog_loading = 0x7f030002;

        public static final int mix_dialog_privacy = 0x7f030003;

        private layout() {}
    }

    public static final class string {

        public static final int mix_dialog_privacy_describe = 0x7f050002;

        private string() {}
    }

    public static final class style {

        public static final int MixSDK_Dialog = 0x7f060001;

        public static final int MixSDK_Loading_Dialog = 0x7f060002;

        private style() {}
    }
}
