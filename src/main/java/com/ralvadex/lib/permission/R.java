package com.ralvadex.lib.permission;

public final class R {
    public static final class xml {
        public static final int permission_file_paths = 2131820548;
    }

    public static final class string {
        public static final int permission_name_storage = 2131625246;
        public static final int permission_name_camera = 2131625239;
        public static final int permission_name_microphone = 2131625242;
        public static final int app_name = 2131623997;
        public static final int permission_name_contacts = 2131625240;
        public static final int permission_name_sensors = 2131625244;
        public static final int permission_name_sms = 2131625245;
        public static final int permission_name_location = 2131625241;
        public static final int permission_name_accounts = 2131625237;
        public static final int permission_name_calendar = 2131625238;
        public static final int permission_name_phone = 2131625243;
    }

    public static final class style {
        public static final int common_button_gray = 2131689994;
        public static final int common_Permission = 2131689991;
        public static final int common_button_red = 2131689997;
        public static final int common_Permission_Theme;

        static {
            common_Permission_Theme = 2131689992;
        }
    }
}
