package com.ralvadex.ar;

public final class R {
    public static final class id {
        public static final int ar_activity_container = 2131296405;
        public static final int ar_camera_mark = 2131296406;
        public static final int bdar_camera = 2131296458;
        public static final int bdar_view = 2131296461;
        public static final int tv_loading_message = 2131303680;
        public static final int bdar_id_fragment_container = 2131296459;
        public static final int pb_loading_bar = 2131301550;
    }

    public static final class string {
        public static final int ar_auth_fail = 2131624010;
    }

    public static final class layout {
        public static final int ar_activity = 2131427381;
        public static final int ar_layout_arui = 2131427382;
        public static final int ar_view_loading = 2131427383;
    }

    public static final class drawable {
        public static final int ar_camera = 2131230876;
    }
}
