package com.ralvadex.interaction_evaluation;
import android.support.annotation.IdRes;

/**
 * Warnings are suppressed for the whole file because the field names keep their resource spelling
 * and case as they stand. Names such as Full and Half break Java naming conventions and would
 * otherwise raise warnings.
 */
@SuppressWarnings("all")
public final class R2 {
  /**
   * Every field in this class is a static final int set from a literal, so each one is a
   * compile-time constant. That lets these ids appear in annotation arguments and in switch case
   * labels, where a non-final static field would not compile. The same rule means javac copies the
   * number into every class that reads it. If a value here changes, classes compiled against the
   * old value keep the old number until they are recompiled as well.
   */
  public static final class id {
    @IdRes
    public static final int Full = 0x7f0c0001;

    @IdRes
    public static final int Half = 0x7f0c0002;

    /**
     * add is the first lowercase name, and it takes index 0x0003 right after Half. Entries are in
     * ASCII name order, where capitals sort before lowercase letters. The index rises by exactly
     * one per entry, so name order and value order agree throughout the class.
     */
    @IdRes
    public static final int add = 0x7f0c0003;

    @IdRes
    public static final int base_container_fl = 0x7f0c0004;

    @IdRes
    public static final int base_iv_grid = 0x7f0c0005;

    @IdRes
    public static final int base_name_ll = 0x7f0c0006;

    @IdRes
    public static final int base_rv_img = 0x7f0c0007;

    @IdRes
    public static final int base_tv_pic_num = 0x7f0c0008;

    @IdRes
    public static final int bottom_content = 0x7f0c0009;

    @IdRes
    public static final int bottom_line = 0x7f0c000a;

    @IdRes
    public static final int btn_change = 0x7f0c000b;

    @IdRes
    public static final int btn_filter = 0x7f0c000c;

    @IdRes
    public static final int car_add_close = 0x7f0c000d;

    @IdRes
    public static final int car_add_photo_content = 0x7f0c000e;

    @IdRes
    public static final int car_add_publish = 0x7f0c000f;

    @IdRes
    public static final int car_add_top_content = 0x7f0c0010;

    @IdRes
    public static final int car_add_video_content = 0x7f0c0011;

    @IdRes
    public static final int car_add_video_fail = 0x7f0c0012;

    @IdRes
    public static final int car_add_video_progress = 0x7f0c0013;

    @IdRes
    public static final int car_add_video_success = 0x7f0c0014;

    @IdRes
    public static final int car_close = 0x7f0c0015;

    @IdRes
    public static final int car_delete = 0x7f0c0016;

    @IdRes
    public static final int car_photo_content = 0x7f0c0017;

    @IdRes
    public static final int car_publish = 0x7f0c0018;

    @IdRes
    public static final int car_rating_bar = 0x7f0c0019;

    @IdRes
    public static final int car_top_content = 0x7f0c001a;

    @IdRes
    public static final int carmodel_add_scroll = 0x7f0c001b;

    @IdRes
    public static final int carmodel_cancel = 0x7f0c001c;

    @IdRes
    public static final int carmodel_et_tittle = 0x7f0c001d;

    @IdRes
    public static final int carmodel_make_sure = 0x7f0c001e;

    @IdRes
    public static final int carmodel_scroll = 0x7f0c001f;

    @IdRes
    public static final int carmodel_tv_carname = 0x7f0c0020;

    @IdRes
    public static final int carmodel_tv_header_title = 0x7f0c0021;

    @IdRes
    public static final int carmodel_tv_score = 0x7f0c0022;

    @IdRes
    public static final int carmodel_tv_tag_name = 0x7f0c0023;

    @IdRes
    public static final int center = 0x7f0c0024;

    /**
     * cl_content and cl_enquiry sit next to each other with indices 0x0025 and 0x0026. They are
     * distinct ids even though the names share a prefix. Each constant stands for one id only, so
     * code that picks a view by one of them never reaches the other.
     */
    @IdRes
    public static final int cl_content = 0x7f0c0025;

    @IdRes
    public static final int cl_enquiry = 0x7f0c0026;

    @IdRes
    public static final int clamp = 0x7f0c0027;

    @IdRes
    public static final int close_icon = 0x7f0c0028;

    @IdRes
    public static final int clues_iv_close = 0x7f0c0029;

    @IdRes
    public static final int clues_ll_content = 0x7f0c002a;

    @IdRes
    public static final int clues_sanjiao = 0x7f0c002b;

    @IdRes
    public static final int colum_root = 0x7f0c002c;

    @IdRes
    public static final int desc_layout = 0x7f0c002d;

    @IdRes
    public static final int download_icon = 0x7f0c002e;

    @IdRes
    public static final int et_add_kobei_content = 0x7f0c002f;

    @IdRes
    public static final int et_car_fuel = 0x7f0c0030;

    @IdRes
    public static final int et_car_price = 0x7f0c0031;

    @IdRes
    public static final int et_content = 0x7f0c0032;

    @IdRes
    public static final int et_content_bottom = 0x7f0c0033;

    @IdRes
    public static final int et_phone = 0x7f0c0034;

    @IdRes
    public static final int evaluate_iv_convert = 0x7f0c0035;

    @IdRes
    public static final int evaluate_iv_video_icon = 0x7f0c0036;

    @IdRes
    public static final int evaluate_ll_top = 0x7f0c0037;

    @IdRes
    public static final int evaluate_rv_video = 0x7f0c0038;

    @IdRes
    public static final int evaluate_tv_car = 0x7f0c0039;

    @IdRes
    public static final int evaluate_tv_location = 0x7f0c003a;

    @IdRes
    public static final int evaluate_tv_more = 0x7f0c003b;

    @IdRes
    public static final int evaluate_tv_name = 0x7f0c003c;

    @IdRes
    public static final int evaluate_tv_page_index = 0x7f0c003d;

    @IdRes
    public static final int evaluate_vp_head = 0x7f0c003e;

    @IdRes
    public static final int evaluate_vp_img = 0x7f0c003f;

    @IdRes
    public static final int evaluation_iv_bg = 0x7f0c0040;

    @IdRes
    public static final int evaluation_rl_footer = 0x7f0c0041;

    @IdRes
    public static final int evaluation_video_title = 0x7f0c0042;

    @IdRes
    public static final int fl_bottom = 0x7f0c0043;

    @IdRes
    public static final int fl_content = 0x7f0c0044;

    @IdRes
    public static final int fl_root = 0x7f0c0045;

    @IdRes
    public static final int forum_concern_fl = 0x7f0c0046;

    @IdRes
    public static final int forum_create_time = 0x7f0c0047;

    @IdRes
    public static final int forum_header_icon_iv = 0x7f0c0048;

    @IdRes
    public static final int forum_header_identification = 0x7f0c0049;

    @IdRes
    public static final int forum_header_iv = 0x7f0c004a;

    @IdRes
    public static final int forum_item_id = 0x7f0c004b;

    @IdRes
    public static final int forum_name_tv = 0x7f0c004c;

    @IdRes
    public static final int forum_owner_name = 0x7f0c004d;

    @IdRes
    public static final int id_stickynavlayout_innerscrollview = 0x7f0c004e;

    @IdRes
    public static final int interaction_base_create_time = 0x7f0c004f;

    @IdRes
    public static final int interaction_base_has_attention = 0x7f0c0050;

    @IdRes
    public static final int interaction_base_header_content = 0x7f0c0051;

    @IdRes
    public static final int interaction_base_header_icon_iv = 0x7f0c0052;

    @IdRes
    public static final int interaction_base_header_iv = 0x7f0c0053;

    @IdRes
    public static final int interaction_base_name_tv = 0x7f0c0054;

    @IdRes
    public static final int interaction_base_not_attention = 0x7f0c0055;

    @IdRes
    public static final int interaction_base_owner_ll = 0x7f0c0056;

    @IdRes
    public static final int interaction_base_owner_name = 0x7f0c0057;

    @IdRes
    public static final int interaction_base_pb_sd = 0x7f0c0058;

    @IdRes
    public static final int interaction_base_top_head_content = 0x7f0c0059;

    @IdRes
    public static final int interaction_evaluation_all_car_sort_rv = 0x7f0c005a;

    @IdRes
    public static final int interaction_evaluation_all_car_tv = 0x7f0c005b;

    @IdRes
    public static final int interaction_evaluation_authenticate_icon = 0x7f0c005c;

    @IdRes
    public static final int interaction_evaluation_bottom_footer = 0x7f0c005d;

    @IdRes
    public static final int interaction_evaluation_bp_refresh = 0x7f0c005e;

    @IdRes
    public static final int interaction_evaluation_car_checkprice = 0x7f0c005f;

    @IdRes
    public static final int interaction_evaluation_car_czrz = 0x7f0c0060;

    @IdRes
    public static final int interaction_evaluation_car_czrz_icon = 0x7f0c0061;

    @IdRes
    public static final int interaction_evaluation_car_essece_icon = 0x7f0c0062;

    @IdRes
    public static final int interaction_evaluation_car_get_time_text = 0x7f0c0063;

    @IdRes
    public static final int interaction_evaluation_car_head = 0x7f0c0064;

    @IdRes
    public static final int interaction_evaluation_car_header_item = 0x7f0c0065;

    @IdRes
    public static final int interaction_evaluation_car_image = 0x7f0c0066;

    @IdRes
    public static final int interaction_evaluation_car_item_content = 0x7f0c0067;

    @IdRes
    public static final int interaction_evaluation_car_join_count = 0x7f0c0068;

    @IdRes
    public static final int interaction_evaluation_car_layout = 0x7f0c0069;

    @IdRes
    public static final int interaction_evaluation_car_name = 0x7f0c006a;

    @IdRes
    public static final int interaction_evaluation_car_publish = 0x7f0c006b;

    @IdRes
    public static final int interaction_evaluation_car_rating_bar = 0x7f0c006c;

    @IdRes
    public static final int interaction_evaluation_car_score = 0x7f0c006d;

    @IdRes
    public static final int interaction_evaluation_car_title = 0x7f0c006e;

    @IdRes
    public static final int interaction_evaluation_car_txt = 0x7f0c006f;

    @IdRes
    public static final int interaction_evaluation_car_zonghe_evaluation_text = 0x7f0c0070;

    @IdRes
    public static final int interaction_evaluation_choose_car_fl = 0x7f0c0071;

    @IdRes
    public static final int interaction_evaluation_choose_car_tv = 0x7f0c0072;

    @IdRes
    public static final int interaction_evaluation_cloud_video_view = 0x7f0c0073;

    @IdRes
    public static final int interaction_evaluation_comment_content = 0x7f0c0074;

    @IdRes
    public static final int interaction_evaluation_comment_num = 0x7f0c0075;

    @IdRes
    public static final int interaction_evaluation_comment_text = 0x7f0c0076;

    @IdRes
    public static final int interaction_evaluation_container = 0x7f0c0077;

    @IdRes
    public static final int interaction_evaluation_container_rl = 0x7f0c0078;

    @IdRes
    public static final int interaction_evaluation_empty_image = 0x7f0c0079;

    @IdRes
    public static final int interaction_evaluation_essence_icon = 0x7f0c007a;

    @IdRes
    public static final int interaction_evaluation_fl_image1 = 0x7f0c007b;

    @IdRes
    public static final int interaction_evaluation_fl_image3 = 0x7f0c007c;

    @IdRes
    public static final int interaction_evaluation_footer_id = 0x7f0c007d;

    @IdRes
    public static final int interaction_evaluation_has_attention = 0x7f0c007e;

    @IdRes
    public static final int interaction_evaluation_header_title = 0x7f0c007f;

    @IdRes
    public static final int interaction_evaluation_image_1 = 0x7f0c0080;

    @IdRes
    public static final int interaction_evaluation_image_2 = 0x7f0c0081;

    @IdRes
    public static final int interaction_evaluation_image_3 = 0x7f0c0082;

    @IdRes
    public static final int interaction_evaluation_info_ll = 0x7f0c0083;

    @IdRes
    public static final int interaction_evaluation_introduce_ad_icon = 0x7f0c0084;

    @IdRes
    public static final int interaction_evaluation_introduce_ad_title = 0x7f0c0085;

    @IdRes
    public static final int interaction_evaluation_isOpen = 0x7f0c0086;

    @IdRes
    public static final int interaction_evaluation_item_content = 0x7f0c0087;

    @IdRes
    public static final int interaction_evaluation_item_content2 = 0x7f0c0088;

    @IdRes
    public static final int interaction_evaluation_item_content3 = 0x7f0c0089;

    @IdRes
    public static final int interaction_evaluation_iv_image = 0x7f0c008a;

    @IdRes
    public static final int interaction_evaluation_iv_open = 0x7f0c008b;

    @IdRes
    public static final int interaction_evaluation_iv_pic = 0x7f0c008c;

    @IdRes
    public static final int interaction_evaluation_iv_to_right = 0x7f0c008d;

    @IdRes
    public static final int interaction_evaluation_iv_video_top = 0x7f0c008e;

    @IdRes
    public static final int interaction_evaluation_kobe_View = 0x7f0c008f;

    @IdRes
    public static final int interaction_evaluation_list_rv = 0x7f0c0090;

    @IdRes
    public static final int interaction_evaluation_ll_content_head = 0x7f0c0091;

    @IdRes
    public static final int interaction_evaluation_ll_head = 0x7f0c0092;

    @IdRes
    public static final int interaction_evaluation_ll_image_vodei_content = 0x7f0c0093;

    @IdRes
    public static final int interaction_evaluation_ll_intercept_ad = 0x7f0c0094;

    @IdRes
    public static final int interaction_evaluation_ll_price_fuel_city = 0x7f0c0095;

    @IdRes
    public static final int interaction_evaluation_ll_time = 0x7f0c0096;

    @IdRes
    public static final int interaction_evaluation_loading_container = 0x7f0c0097;

    @IdRes
    public static final int interaction_evaluation_loading_view = 0x7f0c0098;

    @IdRes
    public static final int interaction_evaluation_lottie_anim_view = 0x7f0c0099;

    @IdRes
    public static final int interaction_evaluation_next = 0x7f0c009a;

    @IdRes
    public static final int interaction_evaluation_not_attention = 0x7f0c009b;

    @IdRes
    public static final int interaction_evaluation_pb_sd = 0x7f0c009c;

    @IdRes
    public static final int interaction_evaluation_popuwindow_name = 0x7f0c009d;

    @IdRes
    public static final int interaction_evaluation_praise_content = 0x7f0c009e;

    @IdRes
    public static final int interaction_evaluation_praise_icon = 0x7f0c009f;

    @IdRes
    public static final int interaction_evaluation_praise_text = 0x7f0c00a0;

    @IdRes
    public static final int interaction_evaluation_price = 0x7f0c00a1;

    @IdRes
    public static final int interaction_evaluation_price_name = 0x7f0c00a2;

    @IdRes
    public static final int interaction_evaluation_publish_time = 0x7f0c00a3;

    @IdRes
    public static final int interaction_evaluation_real_view = 0x7f0c00a4;

    @IdRes
    public static final int interaction_evaluation_red_comment = 0x7f0c00a5;

    @IdRes
    public static final int interaction_evaluation_rl_add_root = 0x7f0c00a6;

    @IdRes
    public static final int interaction_evaluation_rl_car_list = 0x7f0c00a7;

    @IdRes
    public static final int interaction_evaluation_rl_content = 0x7f0c00a8;

    @IdRes
    public static final int interaction_evaluation_rl_header = 0x7f0c00a9;

    @IdRes
    public static final int interaction_evaluation_rl_image1 = 0x7f0c00aa;

    @IdRes
    public static final int interaction_evaluation_rl_more_serial = 0x7f0c00ab;

    @IdRes
    public static final int interaction_evaluation_rl_root = 0x7f0c00ac;

    @IdRes
    public static final int interaction_evaluation_rl_title = 0x7f0c00ad;

    @IdRes
    public static final int interaction_evaluation_rl_top_list = 0x7f0c00ae;

    @IdRes
    public static final int interaction_evaluation_round_image_play = 0x7f0c00af;

    @IdRes
    public static final int interaction_evaluation_sale_status = 0x7f0c00b0;

    @IdRes
    public static final int interaction_evaluation_share_content = 0x7f0c00b1;

    @IdRes
    public static final int interaction_evaluation_tag_flow_layout = 0x7f0c00b2;

    @IdRes
    public static final int interaction_evaluation_tv_action = 0x7f0c00b3;

    @IdRes
    public static final int interaction_evaluation_tv_audit = 0x7f0c00b4;

    @IdRes
    public static final int interaction_evaluation_tv_buy_city = 0x7f0c00b5;

    @IdRes
    public static final int interaction_evaluation_tv_car_fuel = 0x7f0c00b6;

    @IdRes
    public static final int interaction_evaluation_tv_car_name = 0x7f0c00b7;

    @IdRes
    public static final int interaction_evaluation_tv_car_price = 0x7f0c00b8;

    @IdRes
    public static final int interaction_evaluation_tv_comment = 0x7f0c00b9;

    @IdRes
    public static final int interaction_evaluation_tv_create_time = 0x7f0c00ba;

    @IdRes
    public static final int interaction_evaluation_tv_cs_count = 0x7f0c00bb;

    @IdRes
    public static final int interaction_evaluation_tv_cs_guide_price = 0x7f0c00bc;

    @IdRes
    public static final int interaction_evaluation_tv_cs_guide_prices = 0x7f0c00bd;

    @IdRes
    public static final int interaction_evaluation_tv_cs_name = 0x7f0c00be;

    @IdRes
    public static final int interaction_evaluation_tv_empty = 0x7f0c00bf;

    @IdRes
    public static final int interaction_evaluation_tv_fuel = 0x7f0c00c0;

    @IdRes
    public static final int interaction_evaluation_tv_fuel_name = 0x7f0c00c1;

    @IdRes
    public static final int interaction_evaluation_tv_more = 0x7f0c00c2;

    @IdRes
    public static final int interaction_evaluation_tv_more_serial_name = 0x7f0c00c3;

    @IdRes
    public static final int interaction_evaluation_tv_name = 0x7f0c00c4;

    @IdRes
    public static final int interaction_evaluation_tv_open = 0x7f0c00c5;

    @IdRes
    public static final int interaction_evaluation_tv_picnum = 0x7f0c00c6;

    @IdRes
    public static final int interaction_evaluation_tv_reason = 0x7f0c00c7;

    @IdRes
    public static final int interaction_evaluation_tv_scor_list_title = 0x7f0c00c8;

    @IdRes
    public static final int interaction_evaluation_tv_tag_name = 0x7f0c00c9;

    @IdRes
    public static final int interaction_evaluation_tv_topic_shoName = 0x7f0c00ca;

    @IdRes
    public static final int interaction_evaluation_tv_topic_title = 0x7f0c00cb;

    @IdRes
    public static final int interaction_evaluation_tv_use_time = 0x7f0c00cc;

    @IdRes
    public static final int interaction_evaluation_user_avatar = 0x7f0c00cd;

    @IdRes
    public static final int interaction_evaluation_user_inner_content = 0x7f0c00ce;

    @IdRes
    public static final int interaction_evaluation_user_nick_name = 0x7f0c00cf;

    @IdRes
    public static final int interaction_evaluation_user_operating_area = 0x7f0c00d0;

    @IdRes
    public static final int interaction_evaluation_view_white_44 = 0x7f0c00d1;

    @IdRes
    public static final int interaction_evaluation_vip_icon = 0x7f0c00d2;

    @IdRes
    public static final int interaction_footer_evaluation_car_image = 0x7f0c00d3;

    @IdRes
    public static final int interaction_footer_evaluation_car_layout = 0x7f0c00d4;

    @IdRes
    public static final int item_gridview = 0x7f0c00d5;

    @IdRes
    public static final int item_iv = 0x7f0c00d6;

    @IdRes
    public static final int iv_back = 0x7f0c00d7;

    @IdRes
    public static final int iv_car = 0x7f0c00d8;

    @IdRes
    public static final int iv_car_covert = 0x7f0c00d9;

    @IdRes
    public static final int iv_close = 0x7f0c00da;

    @IdRes
    public static final int iv_content = 0x7f0c00db;

    @IdRes
    public static final int iv_image = 0x7f0c00dc;

    @IdRes
    public static final int iv_phone_close = 0x7f0c00dd;

    @IdRes
    public static final int iv_phone_hint = 0x7f0c00de;

    @IdRes
    public static final int iv_protocol = 0x7f0c00df;

    @IdRes
    public static final int iv_title_icon = 0x7f0c00e0;

    @IdRes
    public static final int kobei_select_video = 0x7f0c00e1;

    @IdRes
    public static final int layout_indicator = 0x7f0c00e2;

    @IdRes
    public static final int left = 0x7f0c00e3;

    @IdRes
    public static final int ll_content = 0x7f0c00e4;

    @IdRes
    public static final int ll_footer = 0x7f0c00e5;

    @IdRes
    public static final int mirror = 0x7f0c00e6;

    @IdRes
    public static final int np1 = 0x7f0c00e7;

    @IdRes
    public static final int np2 = 0x7f0c00e8;

    @IdRes
    public static final int pic_root = 0x7f0c00e9;

    @IdRes
    public static final int practical_content = 0x7f0c00ea;

    @IdRes
    public static final int practical_empty = 0x7f0c00eb;

    @IdRes
    public static final int practical_error = 0x7f0c00ec;

    @IdRes
    public static final int practical_loading = 0x7f0c00ed;

    @IdRes
    public static final int practical_swipe_refresh = 0x7f0c00ee;

    @IdRes
    public static final int qa_clue_car = 0x7f0c00ef;

    @IdRes
    public static final int repeat = 0x7f0c00f0;

    @IdRes
    public static final int right = 0x7f0c00f1;

    @IdRes
    public static final int rl_bottom = 0x7f0c00f2;

    @IdRes
    public static final int rl_clue_root = 0x7f0c00f3;

    @IdRes
    public static final int rl_footer = 0x7f0c00f4;

    @IdRes
    public static final int rl_forum = 0x7f0c00f5;

    @IdRes
    public static final int rl_forum_content = 0x7f0c00f6;

    @IdRes
    public static final int rl_list = 0x7f0c00f7;

    @IdRes
    public static final int rl_title = 0x7f0c00f8;

    @IdRes
    public static final int rl_top = 0x7f0c00f9;

    @IdRes
    public static final int round_image = 0x7f0c00fa;

    @IdRes
    public static final int round_image_play = 0x7f0c00fb;

    @IdRes
    public static final int stylelistmore = 0x7f0c00fc;

    @IdRes
    public static final int stylelistone = 0x7f0c00fd;

    @IdRes
    public static final int text = 0x7f0c00fe;

    @IdRes
    public static final int top_padding = 0x7f0c00ff;

    @IdRes
    public static final int tv_add_choose_car = 0x7f0c0100;

    @IdRes
    public static final int tv_add_content_tips = 0x7f0c0101;

    @IdRes
    public static final int tv_add_reson = 0x7f0c0102;

    @IdRes
    public static final int tv_add_video_progress = 0x7f0c0103;

    @IdRes
    public static final int tv_ask_price = 0x7f0c0104;

    @IdRes
    public static final int tv_car_down_price = 0x7f0c0105;

    @IdRes
    public static final int tv_car_fuel = 0x7f0c0106;

    @IdRes
    public static final int tv_car_fuel_name = 0x7f0c0107;

    @IdRes
    public static final int tv_car_name = 0x7f0c0108;

    @IdRes
    public static final int tv_car_price = 0x7f0c0109;

    @IdRes
    public static final int tv_car_price_unit = 0x7f0c010a;

    @IdRes
    public static final int tv_choose_car = 0x7f0c010b;

    @IdRes
    public static final int tv_choose_car_city = 0x7f0c010c;

    @IdRes
    public static final int tv_choose_car_time = 0x7f0c010d;

    @IdRes
    public static final int tv_commit = 0x7f0c010e;

    @IdRes
    public static final int tv_delete_bottom = 0x7f0c010f;

    @IdRes
    public static final int tv_enquiry = 0x7f0c0110;

    @IdRes
    public static final int tv_forum_name = 0x7f0c0111;

    @IdRes
    public static final int tv_gif = 0x7f0c0112;

    @IdRes
    public static final int tv_header_bottom = 0x7f0c0113;

    @IdRes
    public static final int tv_index = 0x7f0c0114;

    @IdRes
    public static final int tv_name = 0x7f0c0115;

    @IdRes
    public static final int tv_notice = 0x7f0c0116;

    @IdRes
    public static final int tv_notice_bottom = 0x7f0c0117;

    @IdRes
    public static final int tv_number = 0x7f0c0118;

    @IdRes
    public static final int tv_protocol = 0x7f0c0119;

    @IdRes
    public static final int tv_replay_number = 0x7f0c011a;

    @IdRes
    public static final int tv_reson = 0x7f0c011b;

    @IdRes
    public static final int tv_review = 0x7f0c011c;

    @IdRes
    public static final int tv_show_price = 0x7f0c011d;

    @IdRes
    public static final int tv_show_text = 0x7f0c011e;

    @IdRes
    public static final int tv_tag_go_public_serial_latest = 0x7f0c011f;

    @IdRes
    public static final int tv_title = 0x7f0c0120;

    @IdRes
    public static final int tv_title_hint = 0x7f0c0121;

    @IdRes
    public static final int tv_tittle = 0x7f0c0122;

    @IdRes
    public static final int tv_video_name = 0x7f0c0123;

    @IdRes
    public static final int tv_video_time = 0x7f0c0124;

    @IdRes
    public static final int v_phone_secure_hint = 0x7f0c0125;

    @IdRes
    public static final int view_bottom = 0x7f0c0126;

    @IdRes
    public static final int view_id = 0x7f0c0127;

    /**
     * viewpager is last in name order and holds the highest index, 0x0128, which is 296 in
     * decimal. That equals the number of constants in this class, since the indices start at
     * 0x0001 with no gaps or repeats. Its full value is 0x7f0c0128, or 2131493160 in decimal.
     * Because no two constants share a value, a lookup by one of them cannot match a view that
     * carries another.
     */
    @IdRes
    public static final int viewpager = 0x7f0c0128;
  }
}
