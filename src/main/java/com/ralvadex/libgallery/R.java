package com.ralvadex.libgallery;

public final class R {

    public static final class color {
        public static final int gallery_pic_load_bg = 2131100186;
    }

    public static final class dimen {
        public static final int gallery_big_pic_empty_height = 2131165349;
    }

    public static final class drawable {
        public static final int gallery_cover_bg = 2131232165;
        public static final int gallery_ic_white_down = 2131232166;
        public static final int gallery_ic_white_up = 2131232167;
        public static final int gallery_lodaing_img = 2131232168;
        public static final int gallery_pb_loading = 2131232169;
        public static final int gallery_test_holder = 2131232170;
        public static final int gallery_white_download_icon = 2131232171;
    }

    public static final class id {
        public static final int desc_layout = 2131299186;
        public static final int download_icon = 2131299215;
        public static final int iv_desc = 2131300611;
        public static final int longImg = 2131301140;
        public static final int pb_loading = 2131301549;
        public static final int picture_photo = 2131301625;
        public static final int preview_image = 2131301692;
        public static final int rl_loading = 2131302295;
        public static final int tv_desc = 2131303514;
        public static final int tv_index = 2131303632;
        public static final int tv_load_fail = 2131303678;
        public static final int viewpager = 2131304413;
    }

    public static final class layout {
        public static final int gallery_activity_main = 2131428316;
        public static final int gallery_image_desclayout = 2131428317;
        public static final int gallery_image_preview = 2131428318;
        public static final int gallery_imgview = 2131428319;
    }

    public static final class string {
        public static final int app_name = 2131623997;
    }

    public static final class style {
        public static final int gallery_animation = 2131690013;
    }
}
