/*
 * Declares integer resource identifiers for the share library, grouped into one nested holder
 * class per resource kind: animation, color, dimension, drawable, view id, layout, string and
 * style. Each constant carries the matching support-library resource annotation, so lint can flag
 * an ID of the wrong kind passed where another kind is expected. There are no methods, no shared
 * state and no call order; callers only read the static fields. The names match those in R in the
 * same package, but every number differs, so a value from one class cannot stand in for the
 * same-named value of the other.
 */
package com.ralvadex.libshare;

import android.support.annotation.AnimRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Every field here is a static final int compile-time constant, so javac copies the number into
 * each class that reads it. Changing a value here therefore needs every user recompiled, not just
 * this class.
 */
public final class R2 {
    /**
     * Six animation IDs that rise by one in declaration order: share_alpha_in_300 is 2130771969
     * and share_translate_300 is that plus 5, giving 2130771974.
     */
    public static final class anim {
        @AnimRes
        public static final int share_alpha_in_300 = 2130771969;
        @AnimRes
        public static final int share_push_up_in_300 = 2130771970;
        @AnimRes
        public static final int share_push_up_out_300 = 2130771971;
        @AnimRes
        public static final int share_start_big_300 = 2130771972;
        @AnimRes
        public static final int share_start_little_300 = 2130771973;
        @AnimRes
        public static final int share_translate_300 = 2130771974;
    }

    /**
     * Thirteen color IDs, 2131099649 through 2131099661. The light and dark variants are separate
     * adjacent fields, for example share_dialog_bg is 2131099655 and share_dialog_bg_dark is
     * 2131099656. Nothing here links a pair, so code that picks a theme variant must name the
     * field itself.
     */
    public static final class color {
        @ColorRes
        public static final int share_c_ln = 2131099649;
        @ColorRes
        public static final int share_c_text = 2131099650;
        @ColorRes
        public static final int share_c_text_dark = 2131099651;
        @ColorRes
        public static final int share_color_bg_4 = 2131099652;
        @ColorRes
        public static final int share_color_bg_4_press = 2131099653;
        @ColorRes
        public static final int share_color_tx_1 = 2131099654;
        @ColorRes
        public static final int share_dialog_bg = 2131099655;
        @ColorRes
        public static final int share_dialog_bg_dark = 2131099656;
        @ColorRes
        public static final int share_dialog_cancel_bg = 2131099657;
        @ColorRes
        public static final int share_dialog_cancel_bg_dark = 2131099658;
        @ColorRes
        public static final int share_dialog_text_bg = 2131099659;
        @ColorRes
        public static final int share_dialog_text_bg_dark = 2131099660;
        @ColorRes
        public static final int share_transparent = 2131099661;
    }

    /**
     * The only dimension ID, so this group's starting value 2131230721 is also its last.
     */
    public static final class dimen {
        @DimenRes
        public static final int share_extra_btn_size = 2131230721;
    }

    public static final class drawable {
        @DrawableRes
        public static final int share_d_bg_4_selector = 2131296257;
        @DrawableRes
        public static final int share_d_bgp = 2131296258;
        @DrawableRes
        public static final int share_d_bgp_checked = 2131296259;
        @DrawableRes
        public static final int share_d_config_entrance = 2131296260;
        @DrawableRes
        public static final int share_d_delete = 2131296261;
        @DrawableRes
        public static final int share_d_delete_dark = 2131296262;
        @DrawableRes
        public static final int share_d_dialog_bottom_bg = 2131296263;
        @DrawableRes
        public static final int share_d_dialog_bottom_bg_dark = 2131296264;
        @DrawableRes
        public static final int share_d_download = 2131296265;
        @DrawableRes
        public static final int share_d_download_dark = 2131296266;
        @DrawableRes
        public static final int share_d_dynamic = 2131296267;
        @DrawableRes
        public static final int share_d_dynamic_dark = 2131296268;
        @DrawableRes
        public static final int share_d_fav = 2131296269;
        @DrawableRes
        public static final int share_d_fav_checked = 2131296270;
        @DrawableRes
        public static final int share_d_fish_head = 2131296271;
        @DrawableRes
        public static final int share_d_fonts = 2131296272;
        @DrawableRes
        public static final int share_d_hand_left = 2131296273;
        @DrawableRes
        public static final int share_d_hand_right = 2131296274;
        @DrawableRes
        public static final int share_d_qq = 2131296275;
        @DrawableRes
        public static final int share_d_qzone = 2131296276;
        @DrawableRes
        public static final int share_d_report = 2131296277;
        @DrawableRes
        public static final int share_d_report_dark = 2131296278;
        @DrawableRes
        public static final int share_d_star = 2131296279;
        @DrawableRes
        public static final int share_d_tip = 2131296280;
        @DrawableRes
        public static final int share_d_wechat = 2131296281;
        @DrawableRes
        public static final int share_d_wechat_comment = 2131296282;
        @DrawableRes
        public static final int share_d_weibo = 2131296283;
        @DrawableRes
        public static final int share_d_yc_chat = 2131296284;
        @DrawableRes
        public static final int share_d_yc_chat_dark = 2131296285;
        @DrawableRes
        public static final int share_d_yc_dislike = 2131296286;
        @DrawableRes
        public static final int share_d_yc_dislike_dark = 2131296287;
        @DrawableRes
        public static final int share_d_yc_modify = 2131296288;
        @DrawableRes
        public static final int share_dialog_st = 2131296289;
        @DrawableRes
        public static final int share_img_dialog_close = 2131296290;
        @DrawableRes
        public static final int share_drarono = 2131296291;
    }

    public static final class id {
        @IdRes
        public static final int fl_content_parent = 2131492865;
        @IdRes
        public static final int iv_cover = 2131492866;
        @IdRes
        public static final int iv_dialog_close = 2131492867;
        @IdRes
        public static final int iv_icon = 2131492868;
        @IdRes
        public static final int ll_share_content = 2131492869;
        @IdRes
        public static final int tv_cancel = 2131492870;
        @IdRes
        public static final int tv_func = 2131492871;
        @IdRes
        public static final int tv_save = 2131492872;
        @IdRes
        public static final int tv_tip = 2131492873;
    }

    /**
     * Four layout IDs, 2131689473 through 2131689476, in the same order as the layout names in R.
     */
    public static final class layout {
        @LayoutRes
        public static final int share_dialog_bottom = 2131689473;
        @LayoutRes
        public static final int share_live_dialog = 2131689474;
        @LayoutRes
        public static final int share_v_content = 2131689475;
        @LayoutRes
        public static final int share_v_extra_btn = 2131689476;
    }

    /**
     * Seventeen string IDs with no gaps: share_app_name is 2132082689 and share_weixincircle is
     * 2132082705, which is 16 more. In R the spacing differs, since share_sinaweibo is 2131626375
     * and share_weixin is 2131626377, two apart, while here they are 2132082703 and 2132082704.
     * The offset between two names is therefore not the same in both classes.
     */
    public static final class string {
        @StringRes
        public static final int share_app_name = 2132082689;
        @StringRes
        public static final int share_cancel = 2132082690;
        @StringRes
        public static final int share_confirm = 2132082691;
        @StringRes
        public static final int share_dynamic = 2132082692;
        @StringRes
        public static final int share_forum = 2132082693;
        @StringRes
        public static final int share_nin_wei_anzhuang_qq = 2132082694;
        @StringRes
        public static final int share_nin_wei_anzhuang_wx = 2132082695;
        @StringRes
        public static final int share_qqfriend = 2132082696;
        @StringRes
        public static final int share_qqqone = 2132082697;
        @StringRes
        public static final int share_share_canceled = 2132082698;
        @StringRes
        public static final int share_share_failed = 2132082699;
        @StringRes
        public static final int share_share_succeed = 2132082700;
        @StringRes
        public static final int share_shou_cang = 2132082701;
        @StringRes
        public static final int share_shou_cang_cancel = 2132082702;
        @StringRes
        public static final int share_sinaweibo = 2132082703;
        @StringRes
        public static final int share_weixin = 2132082704;
        @StringRes
        public static final int share_weixincircle = 2132082705;
    }

    public static final class style {
        @StyleRes
        public static final int share_dialog = 2132148225;
        @StyleRes
        public static final int share_dialog_anim = 2132148226;
        @StyleRes
        public static final int share_dialog_item = 2132148227;
        @StyleRes
        public static final int share_dialog_item_text = 2132148228;
    }
}
