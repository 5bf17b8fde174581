/*
 * Tables of resource id constants grouped by kind, with the same names as the library's R class
 * but different values. Each constant carries the support annotation for its kind of resource. The
 * gallery activity names R2 ids in its view-binding and click annotations, while its binding class
 * finds views through the R ids with the same names.
 */
package com.ralvadex.libgallery;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Every field is a static final int compile-time constant, which is what annotation arguments such
 * as BindView and OnClick take.
 */
public final class R2 {

    public static final class color {
        @ColorRes
        public static final int gallery_pic_load_bg = 2131099649;
    }

    public static final class dimen {
        @DimenRes
        public static final int gallery_big_pic_empty_height = 2131230721;
    }

    public static final class drawable {
        @DrawableRes
        public static final int gallery_cover_bg = 2131296257;
        @DrawableRes
        public static final int gallery_ic_white_down = 2131296258;
        @DrawableRes
        public static final int gallery_ic_white_up = 2131296259;
        @DrawableRes
        public static final int gallery_lodaing_img = 2131296260;
        @DrawableRes
        public static final int gallery_pb_loading = 2131296261;
        @DrawableRes
        public static final int gallery_test_holder = 2131296262;
        @DrawableRes
        public static final int gallery_white_download_icon = 2131296263;
    }

    /**
     * The activity's annotations use these names. The binding class looks views up by the R.id
     * counterparts, whose values differ from these.
     */
    public static final class id {
        @IdRes
        public static final int desc_layout = 2131492865;
        @IdRes
        public static final int download_icon = 2131492866;
        @IdRes
        public static final int iv_desc = 2131492867;
        @IdRes
        public static final int longImg = 2131492868;
        @IdRes
        public static final int pb_loading = 2131492869;
        @IdRes
        public static final int picture_photo = 2131492870;
        @IdRes
        public static final int preview_image = 2131492871;
        @IdRes
        public static final int rl_loading = 2131492872;
        @IdRes
        public static final int tv_desc = 2131492873;
        @IdRes
        public static final int tv_index = 2131492874;
        @IdRes
        public static final int tv_load_fail = 2131492875;
        @IdRes
        public static final int viewpager = 2131492876;
    }

    /**
     * Layout names mirror R.layout. The activity inflates its content through R.layout, not
     * through these values.
     */
    public static final class layout {
        @LayoutRes
        public static final int gallery_activity_main = 2131689473;
        @LayoutRes
        public static final int gallery_image_desclayout = 2131689474;
        @LayoutRes
        public static final int gallery_image_preview = 2131689475;
        @LayoutRes
        public static final int gallery_imgview = 2131689476;
    }

    public static final class string {
        @StringRes
        public static final int app_name = 2132082689;
    }

    /**
     * Kept in step with R.style by name only.
     */
    public static final class style {
        @StyleRes
        public static final int gallery_animation = 2132148225;
    }
}
