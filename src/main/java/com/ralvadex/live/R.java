package com.ralvadex.live;

public final class R {

    public static final class string {
        public static final int live_are_you_sure_exit = 2131624699;
        public static final int live_audience_number = 2131624700;
        public static final int live_cancel = 2131624701;
        public static final int live_click_bt_start_push = 2131624702;
        public static final int live_finish_live = 2131624703;
        public static final int live_go_on_push = 2131624704;
        public static final int live_i_know = 2131624705;
        public static final int live_live_duration = 2131624706;
        public static final int live_pusher_has_been_paused = 2131624707;
        public static final int live_refresh = 2131624708;
        public static final int live_refresh_activity_alert = 2131624709;
        public static final int live_refresh_limit_alert = 2131624710;
        public static final int live_sure_to_mute = 2131624711;
        public static final int live_to_mute = 2131624712;
    }

    public static final class styleable {
        public static final int[] Live_CircleImageView = {R.attr.live_civ_border_color, R.attr.live_civ_border_overlay, R.attr.live_civ_border_width, R.attr.live_civ_circle_background_color, R.attr.live_civ_fill_color};
        public static final int Live_CircleImageView_live_civ_border_color = 0;
        public static final int Live_CircleImageView_live_civ_border_overlay = 1;
        public static final int Live_CircleImageView_live_civ_border_width = 2;
        public static final int Live_CircleImageView_live_civ_circle_background_color = 3;
        public static final int Live_CircleImageView_live_civ_fill_color = 4;
    }

    public static final class anim {
        public static final int live_dialog_dismiss = 2130772046;
        public static final int live_dialog_show = 2130772047;
    }

    public static final class color {
        public static final int live_base_colorSendName = 2131100442;
        public static final int live_base_colorSendName1 = 2131100443;
        public static final int live_base_colorSendName2 = 2131100444;
        public static final int live_base_colorSendName3 = 2131100445;
        public static final int live_base_colorSendName4 = 2131100446;
        public static final int live_base_colorSendName5 = 2131100447;
        public static final int live_base_colorSendName6 = 2131100448;
        public static final int live_base_colorSendName7 = 2131100449;
        public static final int live_bg_camera_preview = 2131100450;
        public static final int live_black_66000000 = 2131100451;
        public static final int live_c_2d2d2d = 2131100453;
        public static final int live_c_222222 = 2131100452;
        public static final int live_c_CCCCCC = 2131100454;
        public static final int live_c_EEEEEE = 2131100455;
        public static final int live_c_bg_FF4B3B = 2131100457;
        public static final int live_c_bg_F8F8F8 = 2131100456;
        public static final int live_c_tx_A7A7A7 = 2131100458;
        public static final int live_c_white = 2131100459;
        public static final int live_colorAccent = 2131100460;
        public static final int live_colorPrimary = 2131100461;
        public static final int live_colorPrimaryDark = 2131100462;
        public static final int live_color_ln_1 = 2131100463;
    }

    public static final class attr {
        public static final int live_civ_border_color = 2130969295;
        public static final int live_civ_border_overlay = 2130969296;
        public static final int live_civ_border_width = 2130969297;
        public static final int live_civ_circle_background_color = 2130969298;
        public static final int live_civ_fill_color = 2130969299;
    }

    public static final class drawable {
        public static final int live_bg_billboard_1 = 2131232880;
        public static final int live_bg_billboard_2 = 2131232881;
        public static final int live_d_base_skin_drawable_identify_v = 2131232882;
        public static final int live_d_base_skin_drawable_identify_v_night = 2131232883;
        public static final int live_d_bg_live_msg_item_shape = 2131232884;
        public static final int live_d_black_close = 2131232885;
        public static final int live_d_black_next = 2131232886;
        public static final int live_d_camera = 2131232887;
        public static final int live_d_connect = 2131232888;
        public static final int live_d_dialog_bottom_bg = 2131232889;
        public static final int live_d_dialog_bottom_bg_dark = 2131232890;
        public static final int live_d_dialog_rectangle_corners_white_shape = 2131232891;
        public static final int live_d_flash_light_close = 2131232892;
        public static final int live_d_flash_light_open = 2131232893;
        public static final int live_d_flash_light_selector = 2131232894;
        public static final int live_d_head_portrait = 2131232895;
        public static final int live_d_log_colse = 2131232896;
        public static final int live_d_log_open = 2131232897;
        public static final int live_d_log_selector = 2131232898;
        public static final int live_d_over_bg = 2131232899;
        public static final int live_d_pusher_pause = 2131232900;
        public static final int live_d_pusher_play = 2131232901;
        public static final int live_d_pusher_play_selector = 2131232902;
        public static final int live_d_rectangle_corners_black_shape = 2131232903;
        public static final int live_d_rectangle_corners_gray_shape = 2131232904;
        public static final int live_d_rectangle_corners_red_shape = 2131232905;
        public static final int live_d_rectangle_corners_white_shape = 2131232906;
        public static final int live_d_voice_close = 2131232907;
        public static final int live_d_voice_open = 2131232908;
        public static final int live_d_voice_selector = 2131232909;
        public static final int live_d_watermark = 2131232910;
        public static final int live_d_white_close = 2131232911;
        public static final int live_ic_launcher_background = 2131232912;
        public static final int live_ico_closepng = 2131232913;
        public static final int live_ico_reconnnect = 2131232914;
        public static final int live_ico_refresh = 2131232915;
        public static final int live_ico_refresh_landscape = 2131232916;
        public static final int live_icon_cars = 2131232917;
    }

    public static final class layout {
        public static final int live_activity_exit_live_dialog_layout = 2131428754;
        public static final int live_activity_live_over_layout = 2131428755;
        public static final int live_activity_pusher_layout = 2131428756;
        public static final int live_activity_pusher_layout_vertial = 2131428757;
        public static final int live_bottom_dialog = 2131428758;
        public static final int live_bottom_dialog_item = 2131428759;
        public static final int live_v_item_live_msg = 2131428760;
        public static final int live_v_msg_list_layout = 2131428761;
        public static final int live_view_beauty_panel = 2131428762;
        public static final int live_yc_options_layout = 2131428763;
    }

    public static final class id {
        public static final int brick_line = 2131296506;
        public static final int bt_negative = 2131296514;
        public static final int bt_positive = 2131296515;
        public static final int btn_billboard_cancel = 2131296525;
        public static final int btn_billboard_reset = 2131296526;
        public static final int btn_board_set = 2131296528;
        public static final int cb_flash_light = 2131298581;
        public static final int cb_log = 2131298590;
        public static final int cb_play = 2131298592;
        public static final int cb_switch_camera = 2131298598;
        public static final int cb_voice = 2131298600;
        public static final int fl_cars = 2131299395;
        public static final int guideline_bt_group = 2131299968;
        public static final int iv_avatar = 2131300543;
        public static final int iv_close = 2131300592;
        public static final int iv_retry_connect = 2131300750;
        public static final int listview = 2131300917;
        public static final int live_lly_start = 2131300943;
        public static final int live_rl_top_info = 2131300949;
        public static final int ll_content = 2131300992;
        public static final int lv_options = 2131301148;
        public static final int menu_options_ly = 2131301184;
        public static final int refreshLayout = 2131302152;
        public static final int rg_params = 2131302205;
        public static final int rg_style = 2131302207;
        public static final int rl_billboard = 2131302247;
        public static final int rv_msg_list = 2131302444;
        public static final int seekbar_progress = 2131302657;
        public static final int text_audience_number = 2131303157;
        public static final int text_msg = 2131303164;
        public static final int text_recore_time = 2131303165;
        public static final int tv_audience_number = 2131303299;
        public static final int tv_billboard = 2131303314;
        public static final int tv_cancel = 2131303335;
        public static final int tv_cars_num = 2131303404;
        public static final int tv_close = 2131303430;
        public static final int tv_commend = 2131303447;
        public static final int tv_comment = 2131303448;
        public static final int tv_live_status = 2131303672;
        public static final int tv_live_title = 2131303674;
        public static final int tv_live_total_time = 2131303675;
        public static final int tv_option_title = 2131303785;
        public static final int tv_params_name = 2131303803;
        public static final int tv_seekbar = 2131303939;
        public static final int tv_text = 2131303994;
        public static final int tv_titile = 2131304008;
        public static final int video_view = 2131304279;
        public static final int view_brick = 2131304307;
    }

    public static final class style {
        public static final int live_dialog_animation = 2131690029;
        public static final int live_libadapter_bottom_dialog = 2131690030;
    }
}
