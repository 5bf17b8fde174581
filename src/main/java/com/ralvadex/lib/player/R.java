package com.ralvadex.lib.player;

public final class R {
    public static final class anim {
        public static final int videoplayer_push_up_in_300 = 2130772166;
        public static final int videoplayer_push_up_out_300 = 2130772167;

        public anim() {
        }
    }

    public static final class array {
        public static final int pref_entries_pixel_format = 2130903053;
        public static final int pref_entries_player = 2130903054;
        public static final int pref_entry_summaries_pixel_format = 2130903055;
        public static final int pref_entry_summaries_player = 2130903056;
        public static final int pref_entry_values_pixel_format = 2130903057;
        public static final int pref_entry_values_player = 2130903058;

        public array() {
        }
    }

    public static final class attr {
        public static final int enablEaccurateSeek = 2130969044;
        public static final int enableAudioFocus = 2130969045;
        public static final int left_icon = 2130969281;
        public static final int looping = 2130969306;
        public static final int playerBackgroundColor = 2130969520;
        public static final int psb_backgroundColor = 2130969528;
        public static final int psb_max = 2130969529;
        public static final int psb_progress = 2130969530;
        public static final int psb_progressColor = 2130969531;
        public static final int psb_progressHeight = 2130969532;
        public static final int psb_thumbBackground = 2130969533;
        public static final int right_icon = 2130969581;
        public static final int screenScaleType = 2130969603;


        public attr() {
        }
    }

    public static final class color {
        public static final int videoplayer_222222 = 2131101614;
        public static final int videoplayer_a7a7a7 = 2131101615;
        public static final int videoplayer_c_3377ff = 2131101616;
        public static final int videoplayer_dialog_div = 2131101617;
        public static final int videoplayer_eeeeee = 2131101618;
        public static final int videoplayer_empty_bg = 2131101619;
        public static final int videoplayer_file_tip_bg = 2131101620;
        public static final int videoplayer_in_progress = 2131101621;
        public static final int videoplayer_loading_bg = 2131101622;
        public static final int videoplayer_next_play_bg = 2131101623;
        public static final int videoplayer_progress_bg = 2131101624;
        public static final int videoplayer_progress_cache_bg = 2131101625;
        public static final int videoplayer_progress_thumb = 2131101626;
        public static final int videoplayer_quality_text_color = 2131101627;
        public static final int videoplayer_replay_bg = 2131101628;
        public static final int videoplayer_right_menu_bg = 2131101629;
        public static final int videoplayer_white = 2131101630;
        public static final int videoplayer_yc_background_color = 2131101631;
        public static final int videoplayer_yc_bg_danmu_input = 2131101632;
        public static final int videoplayer_yc_bg_resulation_choose = 2131101633;
        public static final int videoplayer_yc_color_00222222 = 2131101634;
        public static final int videoplayer_yc_color_02474747 = 2131101635;
        public static final int videoplayer_yc_color_24222222 = 2131101636;
        public static final int videoplayer_yc_color_44222222 = 2131101637;
        public static final int videoplayer_yc_color_55222222 = 2131101638;
        public static final int videoplayer_yc_color_63222222 = 2131101639;
        public static final int videoplayer_yc_drak_bg = 2131101640;
        public static final int videoplayer_yc_ic_selected = 2131101641;
        public static final int videoplayer_yc_menu_bg = 2131101642;
        public static final int videoplayer_yc_option_item_normal = 2131101643;
        public static final int videoplayer_yc_shape_standard_controller_top_bg = 2131101644;
        public static final int videoplayer_yc_side_bg_inner = 2131101645;
        public static final int videoplayer_yc_side_bg_outer = 2131101646;
        public static final int videoplayer_yc_tag_color = 2131101647;
        public static final int videoplayer_yc_text_selected = 2131101648;
        public static final int videoplayer_yc_theme_color = 2131101649;
        public static final int videoplayer_yc_theme_color_translucent = 2131101650;
        public static final int videoplayer_yc_white = 2131101651;

        public color() {
        }
    }

    public static final class dimen {
        public static final int live_btn_size = 2131165378;
        public static final int media_controller_bottom_margin = 2131165383;
        public static final int media_controller_button_height = 2131165384;
        public static final int media_controller_button_width = 2131165385;
        public static final int media_controller_resolution_text_height = 2131165386;
        public static final int media_controller_resolution_text_width = 2131165387;
        public static final int media_controller_seekbar_height = 2131165388;
        public static final int media_controller_seekbar_width = 2131165389;
        public static final int media_controller_text_size = 2131165390;
        public static final int media_controller_top_margin = 2131165391;
        public static final int media_controller_view_height = 2131165392;
        public static final int media_panel_width = 2131165393;
        public static final int meida_controller_next_tip_text_size = 2131165394;
        public static final int videoplayer_yc_controller_height = 2131165670;
        public static final int videoplayer_yc_controller_icon_padding = 2131165671;
        public static final int videoplayer_yc_controller_seekbar_max_size = 2131165672;
        public static final int videoplayer_yc_controller_seekbar_size_n = 2131165673;
        public static final int videoplayer_yc_controller_seekbar_size_s = 2131165674;
        public static final int videoplayer_yc_controller_text_size = 2131165675;
        public static final int videoplayer_yc_controller_time_text_size = 2131165676;
        public static final int videoplayer_yc_default_spacing = 2131165677;
        public static final int videoplayer_yc_icon_back_padding = 2131165678;
        public static final int videoplayer_yc_icon_back_size = 2131165679;
        public static final int videoplayer_yc_icon_margin_side = 2131165680;
        public static final int videoplayer_yc_icon_margin_to_icon = 2131165681;
        public static final int videoplayer_yc_icon_margin_to_icon_small = 2131165682;
        public static final int videoplayer_yc_icon_padding = 2131165683;
        public static final int videoplayer_yc_icon_size = 2131165684;
        public static final int videoplayer_yc_menu_layout_width = 2131165685;
        public static final int videoplayer_yc_play_btn_size = 2131165686;
        public static final int videoplayer_yc_title_margin_top = 2131165687;


        public dimen() {
        }
    }

    public static final class drawable {
        public static final int videoplayer_btn_play = 2131235673;
        public static final int videoplayer_btn_stop = 2131235674;
        public static final int videoplayer_d_dialog_bottom_bg = 2131235675;
        public static final int videoplayer_d_play_btn_selector = 2131235676;
        public static final int videoplayer_d_progress_thumb = 2131235677;
        public static final int videoplayer_d_video_progress = 2131235678;
        public static final int videoplayer_d_video_setting_progress = 2131235679;
        public static final int videoplayer_full_smal_selector = 2131235680;
        public static final int videoplayer_ic_arrow_black_back = 2131235681;
        public static final int videoplayer_ic_float_close = 2131235682;
        public static final int videoplayer_ic_float_pause = 2131235683;
        public static final int videoplayer_ic_float_play = 2131235684;
        public static final int videoplayer_ic_launcher = 2131235685;
        public static final int videoplayer_ico_back_white = 2131235686;
        public static final int videoplayer_ico_light = 2131235687;
        public static final int videoplayer_ico_volume = 2131235688;
        public static final int videoplayer_icon_fullscreen = 2131235689;
        public static final int videoplayer_icon_pause_noband = 2131235690;
        public static final int videoplayer_icon_play_noband = 2131235691;
        public static final int videoplayer_icon_smallscreen = 2131235692;
        public static final int videoplayer_le_link_step_one = 2131235693;
        public static final int videoplayer_le_link_step_two = 2131235694;
        public static final int videoplayer_link_quit_icon = 2131235695;
        public static final int videoplayer_loading_img = 2131235696;
        public static final int videoplayer_next_tip_bg = 2131235697;
        public static final int videoplayer_pb_loading = 2131235698;
        public static final int videoplayer_play_selector = 2131235699;
        public static final int videoplayer_play_title_bkg = 2131235700;
        public static final int videoplayer_progress_bg = 2131235701;
        public static final int videoplayer_rectangle_corners_next_play = 2131235702;
        public static final int videoplayer_replayer = 2131235703;
        public static final int videoplayer_seekbar_bkg = 2131235704;
        public static final int videoplayer_seekbar_second_progress = 2131235705;
        public static final int videoplayer_shape_c_22222_radius_18 = 2131235706;
        public static final int videoplayer_shape_float_bt_bg = 2131235707;
        public static final int videoplayer_small_white_pause_icon = 2131235708;
        public static final int videoplayer_small_white_play_icon = 2131235709;
        public static final int videoplayer_sound_mult_icon = 2131235710;
        public static final int videoplayer_sound_open_icon = 2131235711;
        public static final int videoplayer_sound_selector = 2131235712;
        public static final int videoplayer_yc_bg_danmu = 2131235713;
        public static final int videoplayer_yc_bg_myself_danmu = 2131235714;
        public static final int videoplayer_yc_bg_vod_bottom_cover = 2131235715;
        public static final int videoplayer_yc_bg_vod_bottom_cover_full = 2131235716;
        public static final int videoplayer_yc_bg_vod_top_cover = 2131235717;
        public static final int videoplayer_yc_btn_play = 2131235718;
        public static final int videoplayer_yc_btn_stop = 2131235719;
        public static final int videoplayer_yc_ic_action_arrow_back = 2131235720;
        public static final int videoplayer_yc_ic_action_autorenew = 2131235721;
        public static final int videoplayer_yc_ic_action_lock_close = 2131235722;
        public static final int videoplayer_yc_ic_action_lock_open = 2131235723;
        public static final int videoplayer_yc_ic_aipplay = 2131235724;
        public static final int videoplayer_yc_ic_aipplay_disable = 2131235725;
        public static final int videoplayer_yc_ic_danmu_disable = 2131235726;
        public static final int videoplayer_yc_ic_danmu_enable = 2131235727;
        public static final int videoplayer_yc_ic_play_small = 2131235728;
        public static final int videoplayer_yc_ic_red_tag = 2131235729;
        public static final int videoplayer_yc_ic_stop_small = 2131235730;
        public static final int videoplayer_yc_ico_audioplay = 2131235731;
        public static final int videoplayer_yc_ico_brightness_down = 2131235732;
        public static final int videoplayer_yc_ico_brightness_up = 2131235733;
        public static final int videoplayer_yc_ico_collection = 2131235734;
        public static final int videoplayer_yc_ico_collection_selected = 2131235735;
        public static final int videoplayer_yc_ico_dislike = 2131235736;
        public static final int videoplayer_yc_ico_light = 2131235737;
        public static final int videoplayer_yc_ico_more = 2131235738;
        public static final int videoplayer_yc_ico_play_little_triangle_white = 2131235739;
        public static final int videoplayer_yc_ico_report = 2131235740;
        public static final int videoplayer_yc_ico_voice_down = 2131235741;
        public static final int videoplayer_yc_ico_voice_up = 2131235742;
        public static final int videoplayer_yc_ico_volume = 2131235743;
        public static final int videoplayer_yc_icon_close_small = 2131235744;
        public static final int videoplayer_yc_icon_fullscreen = 2131235745;
        public static final int videoplayer_yc_icon_fullscreen_exit = 2131235746;
        public static final int videoplayer_yc_icon_like = 2131235747;
        public static final int videoplayer_yc_icon_like_selected = 2131235748;
        public static final int videoplayer_yc_layer_progress_bar = 2131235749;
        public static final int videoplayer_yc_loading_img = 2131235750;
        public static final int videoplayer_yc_next_tip_bg = 2131235751;
        public static final int videoplayer_yc_pb_loading = 2131235752;
        public static final int videoplayer_yc_progress_loading = 2131235753;
        public static final int videoplayer_yc_replayer = 2131235754;
        public static final int videoplayer_yc_seekbar_thumb = 2131235755;
        public static final int videoplayer_yc_seekbar_thumb_normal = 2131235756;
        public static final int videoplayer_yc_seekbar_thumb_pressed = 2131235757;
        public static final int videoplayer_yc_selector_airplay = 2131235758;
        public static final int videoplayer_yc_selector_audioplay = 2131235759;
        public static final int videoplayer_yc_selector_collection = 2131235760;
        public static final int videoplayer_yc_selector_danmu_button = 2131235761;
        public static final int videoplayer_yc_selector_full_screen_button = 2131235762;
        public static final int videoplayer_yc_selector_like = 2131235763;
        public static final int videoplayer_yc_selector_lock_button = 2131235764;
        public static final int videoplayer_yc_selector_play_button = 2131235765;
        public static final int videoplayer_yc_selector_play_button_small = 2131235766;
        public static final int videoplayer_yc_shape_back_bg = 2131235767;
        public static final int videoplayer_yc_shape_play_bg = 2131235768;
        public static final int videoplayer_yc_shape_status_view_btn = 2131235769;
        public static final int videoplayer_yc_side_circley_979797 = 2131235770;
        public static final int videoplayer_yp_progress_holo_light = 2131235771;

        public drawable() {
        }
    }

    public static final class id {
        public static final int all_time = 2131296363;
        public static final int back = 2131296432;
        public static final int bottom_container = 2131296482;
        public static final int bottom_progress = 2131296490;
        public static final int bt_allow_mobile = 2131296507;
        public static final int bt_go_free_mobile = 2131296512;
        public static final int btn_player_back = 2131296552;
        public static final int center_container = 2131298608;
        public static final int cloud_video_view = 2131298661;
        public static final int complete_container = 2131299085;
        public static final int controller_large = 2131299116;
        public static final int controller_list = 2131299117;
        public static final int controller_small = 2131299118;
        public static final int curr_time_full = 2131299154;
        public static final int curr_time_small = 2131299155;
        public static final int full = 2131299915;
        public static final int fullscreen = 2131299917;
        public static final int gesture_progress = 2131299924;
        public static final int ic_back = 2131300023;
        public static final int icon_label_left = 2131300026;
        public static final int icon_label_right = 2131300027;
        public static final int iv_air_play = 2131300530;
        public static final int iv_audio_play = 2131300541;
        public static final int iv_back = 2131300544;
        public static final int iv_center = 2131300580;
        public static final int iv_close = 2131300592;
        public static final int iv_cover = 2131300606;
        public static final int iv_error_back = 2131300623;
        public static final int iv_fullscreen = 2131300636;
        public static final int iv_icon = 2131300650;
        public static final int iv_like = 2131300669;
        public static final int iv_more = 2131300678;
        public static final int iv_pause = 2131300707;
        public static final int iv_play = 2131300716;
        public static final int iv_play_full = 2131300717;
        public static final int iv_play_small = 2131300718;
        public static final int iv_refresh = 2131300743;
        public static final int iv_replay = 2131300748;
        public static final int iv_setting_icon = 2131300772;
        public static final int iv_vod_danmu = 2131300818;
        public static final int layout = 2131300840;
        public static final int layout_bottom = 2131300847;
        public static final int layout_player_head = 2131300854;
        public static final int layout_replay = 2131300859;
        public static final int layout_top = 2131300865;
        public static final int link_back = 2131300904;
        public static final int link_bottom_progress = 2131300905;
        public static final int link_control_text = 2131300906;
        public static final int link_curr_time = 2131300907;
        public static final int link_fullscreen = 2131300908;
        public static final int link_left_line = 2131300909;
        public static final int link_play_view = 2131300910;
        public static final int link_progress_content = 2131300911;
        public static final int link_right_line = 2131300912;
        public static final int link_seekBar = 2131300913;
        public static final int link_total_time = 2131300914;
        public static final int ll_bottom = 2131300968;
        public static final int ll_content = 2131300992;
        public static final int ll_error_back = 2131301010;
        public static final int ll_setting_time = 2131301095;
        public static final int lly_action = 2131301119;
        public static final int loading = 2131301131;
        public static final int lock = 2131301135;
        public static final int lv_options = 2131301148;
        public static final int lv_quality = 2131301149;
        public static final int lv_rate = 2131301150;
        public static final int main_video = 2131301159;
        public static final int media_contoller = 2131301168;
        public static final int media_controller = 2131301169;
        public static final int menu_item_icon = 2131301179;
        public static final int menu_item_title = 2131301180;
        public static final int menu_layout = 2131301181;
        public static final int menu_options_ly = 2131301184;
        public static final int name = 2131301281;
        public static final int net_warning_layout = 2131301292;
        public static final int news_back_icon = 2131301324;
        public static final int news_link_content = 2131301382;
        public static final int news_link_control_click_content = 2131301383;
        public static final int news_link_control_content = 2131301384;
        public static final int news_link_device_name = 2131301385;
        public static final int news_link_status = 2131301386;
        public static final int news_search_device = 2131301425;
        public static final int news_top_content = 2131301442;
        public static final int next_play_view = 2131301468;
        public static final int pb_live = 2131301548;
        public static final int pb_loading = 2131301549;
        public static final int pb_video_progress = 2131301555;
        public static final int pb_video_setting = 2131301556;
        public static final int player_btn = 2131301663;
        public static final int pro_percent = 2131301698;
        public static final int progress_iv_thumbnail = 2131301720;
        public static final int progress_ll_head = 2131301721;
        public static final int progress_pb_bar = 2131301722;
        public static final int progress_tv_time = 2131301723;
        public static final int real = 2131302115;
        public static final int real_view = 2131302118;
        public static final int rl_replay = 2131302319;
        public static final int rl_tip_loading = 2131302332;
        public static final int rl_video_setting = 2131302340;
        public static final int rv_menu_container = 2131302443;
        public static final int rv_point_desc = 2131302449;
        public static final int scrollView = 2131302492;
        public static final int seekBar = 2131302651;
        public static final int seekbar = 2131302655;
        public static final int seekbar_light = 2131302656;
        public static final int seekbar_progress = 2131302657;
        public static final int seekbar_volume = 2131302658;
        public static final int seekbar_with_icon = 2131302659;
        public static final int speed = 2131302773;
        public static final int start_play = 2131302787;
        public static final int status_btn = 2131302799;
        public static final int table = 2131302830;
        public static final int thumb = 2131303176;
        public static final int time = 2131303177;
        public static final int title_container = 2131303194;
        public static final int tv_cancel = 2131303335;
        public static final int tv_current = 2131303497;
        public static final int tv_danmu_input_hint = 2131303500;
        public static final int tv_duration = 2131303536;
        public static final int tv_error_tip = 2131303546;
        public static final int tv_next_play = 2131303752;
        public static final int tv_next_video_tip = 2131303753;
        public static final int tv_option_item = 2131303783;
        public static final int tv_option_tag = 2131303784;
        public static final int tv_option_title = 2131303785;
        public static final int tv_percent = 2131303810;
        public static final int tv_quality = 2131303859;
        public static final int tv_rate = 2131303866;
        public static final int tv_replay = 2131303901;
        public static final int tv_setting_time_c = 2131303952;
        public static final int tv_setting_time_t = 2131303953;
        public static final int tv_tip_fail = 2131304002;
        public static final int tv_tips = 2131304004;
        public static final int tv_tips_quality_change = 2131304007;
        public static final int tv_title = 2131304013;
        public static final int txt_player_title = 2131304127;
        public static final int type_16_9 = 2131304131;
        public static final int type_4_3 = 2131304132;
        public static final int type_center_crop = 2131304133;
        public static final int type_default = 2131304134;
        public static final int type_match_parent = 2131304136;
        public static final int type_original = 2131304138;
        public static final int value = 2131304237;
        public static final int video_player_cover = 2131304274;
        public static final int video_progress_layout = 2131304275;
        public static final int video_r = 2131304276;
        public static final int vodQualityView = 2131304437;
        public static final int vodRateView = 2131304438;
        public static final int vod_lly_bottom = 2131304439;

        public id() {
        }
    }

    public static final class layout {
        public static final int videoplayer_activity_le_link_device = 2131430081;
        public static final int videoplayer_dialog_mottom_btn = 2131430082;
        public static final int videoplayer_link_control_item = 2131430083;
        public static final int videoplayer_ln1_horizontal = 2131430084;
        public static final int videoplayer_media_contoller = 2131430085;
        public static final int videoplayer_multi_dialog_bottom = 2131430086;
        public static final int videoplayer_next_play_large_view = 2131430087;
        public static final int videoplayer_next_play_small_view = 2131430088;
        public static final int videoplayer_progress_layout = 2131430089;
        public static final int videoplayer_quality_item_view = 2131430090;
        public static final int videoplayer_quality_popup_view = 2131430091;
        public static final int videoplayer_rate_item_view = 2131430092;
        public static final int videoplayer_rate_popup_view = 2131430093;
        public static final int videoplayer_super_vod_player_list_view = 2131430094;
        public static final int videoplayer_super_vod_player_view = 2131430095;
        public static final int videoplayer_table_media_info = 2131430096;
        public static final int videoplayer_table_media_info_row1 = 2131430097;
        public static final int videoplayer_table_media_info_row2 = 2131430098;
        public static final int videoplayer_table_media_info_section = 2131430099;
        public static final int videoplayer_v_player_in_detail = 2131430100;
        public static final int videoplayer_v_player_in_list = 2131430101;
        public static final int videoplayer_view_lelink_control_layout = 2131430102;
        public static final int videoplayer_vod_controller_large = 2131430103;
        public static final int videoplayer_vod_controller_list = 2131430104;
        public static final int videoplayer_vod_controller_small = 2131430105;
        public static final int videoplayer_volume_brightness_progress_layout = 2131430106;
        public static final int videoplayer_yc_control_vod_control_view = 2131430107;
        public static final int videoplayer_yc_controller_float_controller = 2131430108;
        public static final int videoplayer_yc_controller_standard = 2131430109;
        public static final int videoplayer_yc_layout_complete_view = 2131430110;
        public static final int videoplayer_yc_layout_error_view = 2131430111;
        public static final int videoplayer_yc_layout_gesture_control_view = 2131430112;
        public static final int videoplayer_yc_layout_live_control_view = 2131430113;
        public static final int videoplayer_yc_layout_menu = 2131430114;
        public static final int videoplayer_yc_layout_prepare_view = 2131430115;
        public static final int videoplayer_yc_layout_title_view = 2131430116;
        public static final int videoplayer_yc_menu_item = 2131430117;
        public static final int videoplayer_yc_options_item_view = 2131430118;
        public static final int videoplayer_yc_options_layout = 2131430119;
        public static final int videoplayer_yc_seekbar_with_icon = 2131430120;
        public static final int videoplayer_yc_view_more_menu = 2131430121;

        public layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623997;
        public static final int pref_key_enable_background_play = 2131625711;
        public static final int pref_key_enable_detached_surface_texture = 2131625712;
        public static final int pref_key_enable_no_view = 2131625713;
        public static final int pref_key_enable_surface_view = 2131625714;
        public static final int pref_key_enable_texture_view = 2131625715;
        public static final int pref_key_last_directory = 2131625716;
        public static final int pref_key_pixel_format = 2131625717;
        public static final int pref_key_player = 2131625718;
        public static final int pref_key_using_android_player = 2131625719;
        public static final int pref_key_using_media_codec = 2131625720;
        public static final int pref_key_using_media_codec_auto_rotate = 2131625721;
        public static final int pref_key_using_opensl_es = 2131625722;
        public static final int pref_summary_enable_background_play = 2131625723;
        public static final int pref_summary_enable_detached_surface_texture = 2131625724;
        public static final int pref_summary_enable_no_view = 2131625725;
        public static final int pref_summary_enable_surface_view = 2131625726;
        public static final int pref_summary_enable_texture_view = 2131625727;
        public static final int pref_summary_using_android_player = 2131625728;
        public static final int pref_summary_using_media_codec = 2131625729;
        public static final int pref_summary_using_media_codec_auto_rotate = 2131625730;
        public static final int pref_summary_using_opensl_es = 2131625731;
        public static final int pref_title_enable_background_play = 2131625732;
        public static final int pref_title_enable_detached_surface_texture = 2131625733;
        public static final int pref_title_enable_no_view = 2131625734;
        public static final int pref_title_enable_surface_view = 2131625735;
        public static final int pref_title_enable_texture_view = 2131625736;
        public static final int pref_title_general = 2131625737;
        public static final int pref_title_ijkplayer_audio = 2131625738;
        public static final int pref_title_ijkplayer_video = 2131625739;
        public static final int pref_title_pixel_format = 2131625740;
        public static final int pref_title_player = 2131625741;
        public static final int pref_title_render_view = 2131625742;
        public static final int pref_title_using_android_player = 2131625743;
        public static final int pref_title_using_media_codec = 2131625744;
        public static final int pref_title_using_media_codec_auto_rotate = 2131625745;
        public static final int pref_title_using_opensl_es = 2131625746;
        public static final int sdk_name = 2131626323;
        public static final int videoplayer_N_A = 2131626541;
        public static final int videoplayer_TrackType_audio = 2131626542;
        public static final int videoplayer_TrackType_metadata = 2131626543;
        public static final int videoplayer_TrackType_subtitle = 2131626544;
        public static final int videoplayer_TrackType_timedtext = 2131626545;
        public static final int videoplayer_TrackType_unknown = 2131626546;
        public static final int videoplayer_TrackType_video = 2131626547;
        public static final int videoplayer_a_cache = 2131626548;
        public static final int videoplayer_ar_16_9_fit_parent = 2131626549;
        public static final int videoplayer_ar_4_3_fit_parent = 2131626550;
        public static final int videoplayer_ar_aspect_fill_parent = 2131626551;
        public static final int videoplayer_ar_aspect_fit_parent = 2131626552;
        public static final int videoplayer_ar_aspect_wrap_content = 2131626553;
        public static final int videoplayer_ar_match_parent = 2131626554;
        public static final int videoplayer_can_not_play = 2131626555;
        public static final int videoplayer_close = 2131626556;
        public static final int videoplayer_cube_views_load_more_click_to_load_more = 2131626557;
        public static final int videoplayer_cube_views_load_more_error = 2131626558;
        public static final int videoplayer_cube_views_load_more_loaded_empty = 2131626559;
        public static final int videoplayer_cube_views_load_more_loaded_no_more = 2131626560;
        public static final int videoplayer_cube_views_load_more_loading = 2131626561;
        public static final int videoplayer_error_button = 2131626562;
        public static final int videoplayer_error_txt_invalid_progressive_playback = 2131626563;
        public static final int videoplayer_error_txt_unknown = 2131626564;
        public static final int videoplayer_exit = 2131626565;
        public static final int videoplayer_fps = 2131626566;
        public static final int videoplayer_giraffe_player_url_empty = 2131626567;
        public static final int videoplayer_load_fail = 2131626568;
        public static final int videoplayer_loading = 2131626569;
        public static final int videoplayer_media_information = 2131626570;
        public static final int videoplayer_menu_local_video = 2131626571;
        public static final int videoplayer_menu_online_video = 2131626572;
        public static final int videoplayer_mi_bit_rate = 2131626573;
        public static final int videoplayer_mi_channels = 2131626574;
        public static final int videoplayer_mi_codec = 2131626575;
        public static final int videoplayer_mi_frame_rate = 2131626576;
        public static final int videoplayer_mi_language = 2131626577;
        public static final int videoplayer_mi_length = 2131626578;
        public static final int videoplayer_mi_media = 2131626579;
        public static final int videoplayer_mi_pixel_format = 2131626580;
        public static final int videoplayer_mi_player = 2131626581;
        public static final int videoplayer_mi_profile_level = 2131626582;
        public static final int videoplayer_mi_resolution = 2131626583;
        public static final int videoplayer_mi_sample_rate = 2131626584;
        public static final int videoplayer_mi_selected_audio_track = 2131626585;
        public static final int videoplayer_mi_selected_video_track = 2131626586;
        public static final int videoplayer_mi_stream_fmt1 = 2131626587;
        public static final int videoplayer_mi_type = 2131626588;
        public static final int videoplayer_next = 2131626589;
        public static final int videoplayer_next_tip = 2131626590;
        public static final int videoplayer_not_support = 2131626591;
        public static final int videoplayer_play_finish = 2131626592;
        public static final int videoplayer_play_re_play = 2131626593;
        public static final int videoplayer_play_retry = 2131626594;
        public static final int videoplayer_player_AndroidMediaPlayer = 2131626595;
        public static final int videoplayer_player_IjkExoMediaPlayer = 2131626596;
        public static final int videoplayer_player_IjkMediaPlayer = 2131626597;
        public static final int videoplayer_player_none = 2131626598;
        public static final int videoplayer_recent = 2131626599;
        public static final int videoplayer_render_none = 2131626600;
        public static final int videoplayer_render_surface_view = 2131626601;
        public static final int videoplayer_render_texture_view = 2131626602;
        public static final int videoplayer_sample = 2131626603;
        public static final int videoplayer_settings = 2131626604;
        public static final int videoplayer_show_info = 2131626605;
        public static final int videoplayer_small_problem = 2131626606;
        public static final int videoplayer_start_remend_cancel = 2131626607;
        public static final int videoplayer_start_remend_continue = 2131626608;
        public static final int videoplayer_toggle_player = 2131626609;
        public static final int videoplayer_toggle_ratio = 2131626610;
        public static final int videoplayer_toggle_render = 2131626611;
        public static final int videoplayer_tracks = 2131626612;
        public static final int videoplayer_v_cache = 2131626613;
        public static final int videoplayer_vdec = 2131626614;
        public static final int videoplayer_video_start_remend_content = 2131626615;
        public static final int videoplayer_video_start_remend_title = 2131626616;
        public static final int videoplayer_yc_continue_play = 2131626617;
        public static final int videoplayer_yc_error_message = 2131626618;
        public static final int videoplayer_yc_lock_tip = 2131626619;
        public static final int videoplayer_yc_replay = 2131626620;
        public static final int videoplayer_yc_retry = 2131626621;
        public static final int videoplayer_yc_speed_config = 2131626622;
        public static final int videoplayer_yc_wifi_tip = 2131626623;
        public static final int videoplayer_yc_wifi_tip2 = 2131626624;

        public string() {
        }
    }

    public static final class style {
        public static final int videoplayer_bottom_dialog_anim = 2131690143;
        public static final int videoplayer_dialog_bottom = 2131690144;
        public static final int videoplayer_multi_bottom_dialog = 2131690145;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] IjkVideoView = new int[]{2130969044};
        public static final int IjkVideoView_enablEaccurateSeek = 0;
        public static final int[] PointSeekBar = new int[]{2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533};
        public static final int PointSeekBar_psb_backgroundColor = 0;
        public static final int PointSeekBar_psb_max = 1;
        public static final int PointSeekBar_psb_progress = 2;
        public static final int PointSeekBar_psb_progressColor = 3;
        public static final int PointSeekBar_psb_progressHeight = 4;
        public static final int PointSeekBar_psb_thumbBackground = 5;
        public static final int[] SeekBarWithIcon = new int[]{2130969281, 2130969581};
        public static final int SeekBarWithIcon_left_icon = 0;
        public static final int SeekBarWithIcon_right_icon = 1;
        public static final int[] VideoView = new int[]{2130969045, 2130969306, 2130969520, 2130969603};
        public static final int VideoView_enableAudioFocus = 0;
        public static final int VideoView_looping = 1;
        public static final int VideoView_playerBackgroundColor = 2;
        public static final int VideoView_screenScaleType = 3;


        public styleable() {
        }
    }


}
