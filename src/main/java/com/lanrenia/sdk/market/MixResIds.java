/*
 * Holds fixed integer resource IDs grouped by resource type, with one nested holder per type. Each
 * holder has a private constructor, so none is ever instantiated. The fields are compile-time
 * constants, so code that uses them gets the numbers copied in at compile time and will not follow
 * resources rebuilt with other IDs. Several values differ from those in this package's R class for
 * the same names, so the two sets must not be mixed.
 */
package com.lanrenia.sdk.market;

public final class MixResIds {
    private MixResIds(){}

    public static final class Drawable{
        public static final int mix_dialog_loading_bg=2130771969;
        public static final int mix_dialog_loading_ic=2130771970;
        public static final int mix_dialog_privacy_bg=2130771971;
        public static final int mix_dialog_privacy_btn_agree_bg=2130771972;
        public static final int mix_dialog_privacy_btn_refuse_bg=2130771973;
        public static final int mix_ic_back=2130771974;
        public static final int mix_ic_close=2130771975;
        public static final int splash_img=2130771977;
        private Drawable(){}
    }
    public static final class Id{
        public static final int mix_dialog_float_close_iv=2130837511;
        public static final int mix_dialog_float_content_tv=2130837512;
        public static final int mix_dialog_float_ll=2130837513;
        public static final int mix_dialog_float_no_more_show_ll=2130837514;
        public static final int mix_dialog_float_title_tv=2130837515;
        public static final int mix_float_ic_iv=2130837516;
        /**
         * ChannelSplashActivity does not use this constant; it resolves the splash image view by
         * name through getIdentifier.
         */
        public static final int mix_splash_img=2130837517;
        public static final int mix_title_back=2130837518;
        public static final int mix_tv_privacy_agree=2130837519;
        public static final int mix_tv_privacy_describe=2130837520;
        public static final int mix_tv_privacy_refuse=2130837521;
        public static final int mix_web_container=2130837522;
        public static final int progressBar=2130837523;
        private Id(){}
    }
    public static final class Layout{
        public static final int mix_activity_splash_channel=2130903042;
        public static final int mix_activity_web=2130903043;
        public static final int mix_dialog_float=2130903044;
        public static final int mix_dialog_loading=2130903045;
        public static final int mix_dialog_privacy=2130903046;
        public static final int mix_view_float=2130903047;
        private Layout(){}
    }
    /**
     * A holder named String shadows java.lang.String inside MixResIds, so code here must fully
     * qualify the JDK type.
     */
    public static final class String{
        public static final int mix_dialog_privacy_describe=2130968577;
        private String(){}
    }
    public static final class Style{
        public static final int MixSDK_Dialog=2131034112;
        public static final int MixSDK_Loading_Dialog=2131034113;
        private Style(){}
    }
}
