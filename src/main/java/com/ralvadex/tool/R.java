package com.ralvadex.tool;

/**
 * 自动生成
 */
public final class R {
    public static final class drawable {
        public static final int tool_d_toast_bg = 2131235349;
    }

    public static final class id {
        public static final int statusbarutil_fake_status_bar_view = 2131302801;
        public static final int statusbarutil_translucent_view = 2131302802;
        public static final int iv_icon = 2131300650;
        public static final int tv_msg = 2131303712;
    }

    public static final class layout {
        public static final int tool_view_toast = 2131430029;
    }

    public static final class string {
        public static final int app_name = 2131623997;
    }
}
