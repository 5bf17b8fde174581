package com.ralvadex.libshare;

public final class R {
    public static final class anim {
        public static final int share_alpha_in_300 = 2130772112;
        public static final int share_push_up_in_300 = 2130772113;
        public static final int share_push_up_out_300 = 2130772114;
        public static final int share_start_big_300 = 2130772115;
        public static final int share_start_little_300 = 2130772116;
        public static final int share_translate_300 = 2130772117;
    }

    public static final class color {
        public static final int share_c_ln = 2131101258;
        public static final int share_c_text = 2131101259;
        public static final int share_c_text_dark = 2131101260;
        public static final int share_color_bg_4 = 2131101261;
        public static final int share_color_bg_4_press = 2131101262;
        public static final int share_color_tx_1 = 2131101263;
        public static final int share_dialog_bg = 2131101264;
        public static final int share_dialog_bg_dark = 2131101265;
        public static final int share_dialog_cancel_bg = 2131101266;
        public static final int share_dialog_cancel_bg_dark = 2131101267;
        public static final int share_dialog_text_bg = 2131101268;
        public static final int share_dialog_text_bg_dark = 2131101269;
        public static final int share_transparent = 2131101270;
    }

    public static final class dimen {
        public static final int share_extra_btn_size = 2131165586;
    }

    public static final class drawable {
        public static final int share_d_bg_4_selector = 2131234894;
        public static final int share_d_bgp = 2131234895;
        public static final int share_d_bgp_checked = 2131234896;
        public static final int share_d_config_entrance = 2131234897;
        public static final int share_d_delete = 2131234898;
        public static final int share_d_delete_dark = 2131234899;
        public static final int share_d_dialog_bottom_bg = 2131234900;
        public static final int share_d_dialog_bottom_bg_dark = 2131234901;
        public static final int share_d_download = 2131234902;
        public static final int share_d_download_dark = 2131234903;
        public static final int share_d_dynamic = 2131234904;
        public static final int share_d_dynamic_dark = 2131234905;
        public static final int share_d_fav = 2131234906;
        public static final int share_d_fav_checked = 2131234907;
        public static final int share_d_fish_head = 2131234908;
        public static final int share_d_fonts = 2131234909;
        public static final int share_d_hand_left = 2131234910;
        public static final int share_d_hand_right = 2131234911;
        public static final int share_d_qq = 2131234912;
        public static final int share_d_qzone = 2131234913;
        public static final int share_d_report = 2131234914;
        public static final int share_d_report_dark = 2131234915;
        public static final int share_d_star = 2131234916;
        public static final int share_d_tip = 2131234917;
        public static final int share_d_wechat = 2131234918;
        public static final int share_d_wechat_comment = 2131234919;
        public static final int share_d_weibo = 2131234920;
        public static final int share_d_yc_chat = 2131234921;
        public static final int share_d_yc_chat_dark = 2131234922;
        public static final int share_d_yc_dislike = 2131234923;
        public static final int share_d_yc_dislike_dark = 2131234924;
        public static final int share_d_yc_modify = 2131234925;
        public static final int share_dialog_st = 2131234926;
        public static final int share_img_dialog_close = 2131234927;
        public static final int share_drarono = 2131234928;
    }

    public static final class id {
        public static final int fl_content_parent = 2131299398;
        public static final int iv_cover = 2131300606;
        public static final int iv_dialog_close = 2131300614;
        public static final int iv_icon = 2131300650;
        public static final int ll_share_content = 2131301096;
        public static final int tv_cancel = 2131303335;
        public static final int tv_func = 2131303586;
        public static final int tv_save = 2131303933;
        public static final int tv_tip = 2131304000;
    }

    public static final class layout {
        public static final int share_dialog_bottom = 2131429822;
        public static final int share_live_dialog = 2131429823;
        public static final int share_v_content = 2131429824;
        public static final int share_v_extra_btn = 2131429825;
    }

    public static final class string {
        public static final int share_app_name = 2131626361;
        public static final int share_cancel = 2131626362;
        public static final int share_confirm = 2131626363;
        public static final int share_dynamic = 2131626364;
        public static final int share_forum = 2131626365;
        public static final int share_nin_wei_anzhuang_qq = 2131626366;
        public static final int share_nin_wei_anzhuang_wx = 2131626367;
        public static final int share_qqfriend = 2131626368;
        public static final int share_qqqone = 2131626369;
        public static final int share_share_canceled = 2131626370;
        public static final int share_share_failed = 2131626371;
        public static final int share_share_succeed = 2131626372;
        public static final int share_shou_cang = 2131626373;
        public static final int share_shou_cang_cancel = 2131626374;
        public static final int share_sinaweibo = 2131626375;
        public static final int share_weixin = 2131626377;
        public static final int share_weixincircle = 2131626378;
    }

    public static final class style {
        public static final int share_dialog = 2131690093;
        public static final int share_dialog_anim = 2131690094;
        public static final int share_dialog_item = 2131690095;
        public static final int share_dialog_item_text = 2131690096;
    }
}
