package com.quadaren.mix;

public final class R {

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int game_view_content_description = 2131034113;
        public static final int mix_dialog_privacy_describe = 2131034114;
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131099648;
        public static final int MixSDK_Dialog = 2131099649;
        public static final int MixSDK_Loading_Dialog = 2131099650;
        public static final int UnityThemeSelector = 2131099651;
        public static final int UnityThemeSelector_Translucent = 2131099652;
    }

    public static final class mipmap {
        public static final int app_icon = 2130968576;
        public static final int app_icon_round = 2130968577;
    }

    public static final class layout {
        public static final int mix_activity_splash_channel = 2130903040;
        public static final int mix_activity_web = 2130903041;
        public static final int mix_dialog_loading = 2130903042;
        public static final int mix_dialog_privacy = 2130903043;
    }

    public static final class id {
        public static final int mix_splash_img = 2130837504;
        public static final int mix_title_back = 2130837505;
        public static final int mix_tv_privacy_agree = 2130837506;
        public static final int mix_tv_privacy_describe = 2130837507;
        public static final int mix_tv_privacy_refuse = 2130837508;
        public static final int mix_web_container = 2130837509;
        public static final int progressBar = 2130837510;
        public static final int unitySurfaceView = 2130837511;
    }

    public static final class drawable {
        public static final int mix_dialog_loading_bg = 2130771968;
        public static final int mix_dialog_loading_ic = 2130771969;
        public static final int mix_dialog_privacy_bg = 2130771970;
        public static final int mix_dialog_privacy_btn_agree_bg = 2130771971;
        public static final int mix_dialog_privacy_btn_refuse_bg = 2130771972;
        public static final int mix_ic_back = 2130771973;
        public static final int splash_img = 2130771974;
    }
}
