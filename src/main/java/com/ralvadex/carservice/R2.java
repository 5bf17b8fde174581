package com.ralvadex.carservice;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int banner_dot_layout = 0x7f0c0001;

		@IdRes
		public static final int car_keyboard_view = 0x7f0c0002;

		@IdRes
		public static final int carservice_banner = 0x7f0c0003;

		@IdRes
		public static final int carservice_big_car_rb = 0x7f0c0004;

		@IdRes
		public static final int carservice_bp_refresh_layout = 0x7f0c0005;

		@IdRes
		public static final int carservice_car_type_rg = 0x7f0c0006;

		@IdRes
		public static final int carservice_carframe_clean_iv = 0x7f0c0007;

		@IdRes
		public static final int carservice_carframe_content_rl = 0x7f0c0008;

		@IdRes
		public static final int carservice_carframe_et = 0x7f0c0009;

		@IdRes
		public static final int carservice_carframe_help_iv = 0x7f0c000a;

		@IdRes
		public static final int carservice_city_tv = 0x7f0c000b;

		@IdRes
		public static final int carservice_cl_content = 0x7f0c000c;

		@IdRes
		public static final int carservice_cl_loading = 0x7f0c000d;

		@IdRes
		public static final int carservice_close_page = 0x7f0c000e;

		@IdRes
		public static final int carservice_code_clean_iv = 0x7f0c000f;

		@IdRes
		public static final int carservice_confirm_btn = 0x7f0c0010;

		@IdRes
		public static final int carservice_container_fl = 0x7f0c0011;

		@IdRes
		public static final int carservice_container_rv = 0x7f0c0012;

		@IdRes
		public static final int carservice_coupon_code_et = 0x7f0c0013;

		@IdRes
		public static final int carservice_date_issue_arrow = 0x7f0c0014;

		@IdRes
		public static final int carservice_date_register_arrow = 0x7f0c0015;

		@IdRes
		public static final int carservice_dian_loading_fl = 0x7f0c0016;

		@IdRes
		public static final int carservice_dian_sort_tb = 0x7f0c0017;

		@IdRes
		public static final int carservice_edit_engine_number = 0x7f0c0018;

		@IdRes
		public static final int carservice_edit_frame_number = 0x7f0c0019;

		@IdRes
		public static final int carservice_engine_clean_iv = 0x7f0c001a;

		@IdRes
		public static final int carservice_engine_content_rl = 0x7f0c001b;

		@IdRes
		public static final int carservice_engine_et = 0x7f0c001c;

		@IdRes
		public static final int carservice_engine_help_iv = 0x7f0c001d;

		@IdRes
		public static final int carservice_engine_line_view = 0x7f0c001e;

		@IdRes
		public static final int carservice_fragment_content = 0x7f0c001f;

		@IdRes
		public static final int carservice_go_driver_license_btn = 0x7f0c0020;

		@IdRes
		public static final int carservice_go_home_btn = 0x7f0c0021;

		@IdRes
		public static final int carservice_go_qr_btn = 0x7f0c0022;

		@IdRes
		public static final int carservice_header = 0x7f0c0023;

		@IdRes
		public static final int carservice_header_layout_register_date = 0x7f0c0024;

		@IdRes
		public static final int carservice_hint_login_ll = 0x7f0c0025;

		@IdRes
		public static final int carservice_image_refuel_activity = 0x7f0c0026;

		@IdRes
		public static final int carservice_img_car_photo = 0x7f0c0027;

		@IdRes
		public static final int carservice_img_engine_q = 0x7f0c0028;

		@IdRes
		public static final int carservice_img_frame_q = 0x7f0c0029;

		@IdRes
		public static final int carservice_iv_back = 0x7f0c002a;

		@IdRes
		public static final int carservice_keyboard_container = 0x7f0c002b;

		@IdRes
		public static final int carservice_keyboard_mengban = 0x7f0c002c;

		@IdRes
		public static final int carservice_keyboard_view = 0x7f0c002d;

		@IdRes
		public static final int carservice_layout_first_date = 0x7f0c002e;

		@IdRes
		public static final int carservice_layout_forms = 0x7f0c002f;

		@IdRes
		public static final int carservice_layout_get_license_date = 0x7f0c0030;

		@IdRes
		public static final int carservice_layout_period_of_validity = 0x7f0c0031;

		@IdRes
		public static final int carservice_layout_pic_conntainer = 0x7f0c0032;

		@IdRes
		public static final int carservice_layout_pic_container = 0x7f0c0033;

		@IdRes
		public static final int carservice_layout_select_car = 0x7f0c0034;

		@IdRes
		public static final int carservice_layout_verify = 0x7f0c0035;

		@IdRes
		public static final int carservice_location_rl = 0x7f0c0036;

		@IdRes
		public static final int carservice_mKBContainer = 0x7f0c0037;

		@IdRes
		public static final int carservice_mKeyboardView = 0x7f0c0038;

		@IdRes
		public static final int carservice_map_view = 0x7f0c0039;

		@IdRes
		public static final int carservice_oil_code = 0x7f0c003a;

		@IdRes
		public static final int carservice_one2zero_view = 0x7f0c003b;

		@IdRes
		public static final int carservice_one2zeroview = 0x7f0c003c;

		@IdRes
		public static final int carservice_phone_line = 0x7f0c003d;

		@IdRes
		public static final int carservice_phone_rl = 0x7f0c003e;

		@IdRes
		public static final int carservice_pic_container = 0x7f0c003f;

		@IdRes
		public static final int carservice_plate = 0x7f0c0040;

		@IdRes
		public static final int carservice_plate_clean_iv = 0x7f0c0041;

		@IdRes
		public static final int carservice_rcv_list = 0x7f0c0042;

		@IdRes
		public static final int carservice_recycler_view = 0x7f0c0043;

		@IdRes
		public static final int carservice_refresh_layout = 0x7f0c0044;

		@IdRes
		public static final int carservice_rlRootView = 0x7f0c0045;

		@IdRes
		public static final int carservice_rl_root_view = 0x7f0c0046;

		@IdRes
		public static final int carservice_rv_full_service = 0x7f0c0047;

		@IdRes
		public static final int carservice_scrollview_layout = 0x7f0c0048;

		@IdRes
		public static final int carservice_select_car_content_tv = 0x7f0c0049;

		@IdRes
		public static final int carservice_select_car_iv = 0x7f0c004a;

		@IdRes
		public static final int carservice_select_car_master = 0x7f0c004b;

		@IdRes
		public static final int carservice_select_car_rl = 0x7f0c004c;

		@IdRes
		public static final int carservice_sl = 0x7f0c004d;

		@IdRes
		public static final int carservice_small_car_rb = 0x7f0c004e;

		@IdRes
		public static final int carservice_smart_refresh_layout = 0x7f0c004f;

		@IdRes
		public static final int carservice_space = 0x7f0c0050;

		@IdRes
		public static final int carservice_store_address_tv = 0x7f0c0051;

		@IdRes
		public static final int carservice_store_name_tv = 0x7f0c0052;

		@IdRes
		public static final int carservice_store_phone_tv = 0x7f0c0053;

		@IdRes
		public static final int carservice_text_car_1 = 0x7f0c0054;

		@IdRes
		public static final int carservice_text_car_2 = 0x7f0c0055;

		@IdRes
		public static final int carservice_text_car_style = 0x7f0c0056;

		@IdRes
		public static final int carservice_text_first_date = 0x7f0c0057;

		@IdRes
		public static final int carservice_text_issue_date = 0x7f0c0058;

		@IdRes
		public static final int carservice_text_license_type = 0x7f0c0059;

		@IdRes
		public static final int carservice_text_period_of_validity = 0x7f0c005a;

		@IdRes
		public static final int carservice_text_register_date = 0x7f0c005b;

		@IdRes
		public static final int carservice_text_save = 0x7f0c005c;

		@IdRes
		public static final int carservice_text_submit = 0x7f0c005d;

		@IdRes
		public static final int carservice_text_tips = 0x7f0c005e;

		@IdRes
		public static final int carservice_text_title = 0x7f0c005f;

		@IdRes
		public static final int carservice_tips_2_tv = 0x7f0c0060;

		@IdRes
		public static final int carservice_tv_area = 0x7f0c0061;

		@IdRes
		public static final int carservice_tv_change = 0x7f0c0062;

		@IdRes
		public static final int carservice_tv_num_0 = 0x7f0c0063;

		@IdRes
		public static final int carservice_tv_num_1 = 0x7f0c0064;

		@IdRes
		public static final int carservice_tv_num_2 = 0x7f0c0065;

		@IdRes
		public static final int carservice_tv_num_3 = 0x7f0c0066;

		@IdRes
		public static final int carservice_tv_num_4 = 0x7f0c0067;

		@IdRes
		public static final int carservice_tv_num_5 = 0x7f0c0068;

		@IdRes
		public static final int carservice_tv_num_6 = 0x7f0c0069;

		@IdRes
		public static final int carservice_tv_num_7 = 0x7f0c006a;

		@IdRes
		public static final int carservice_tv_num_8 = 0x7f0c006b;

		@IdRes
		public static final int carservice_tv_num_9 = 0x7f0c006c;

		@IdRes
		public static final int carservice_txt_delete = 0x7f0c006d;

		@IdRes
		public static final int carservice_verify_car_title = 0x7f0c006e;

		@IdRes
		public static final int carservice_view = 0x7f0c006f;

		@IdRes
		public static final int carservice_view_shadow = 0x7f0c0070;

		@IdRes
		public static final int carservice_wash_car_back_iv = 0x7f0c0071;

		@IdRes
		public static final int carservice_wash_car_close_iv = 0x7f0c0072;

		@IdRes
		public static final int cb_check = 0x7f0c0073;

		@IdRes
		public static final int close_view = 0x7f0c0074;

		@IdRes
		public static final int engine_code = 0x7f0c0075;

		@IdRes
		public static final int et_engine_code = 0x7f0c0076;

		@IdRes
		public static final int et_frame_number = 0x7f0c0077;

		@IdRes
		public static final int frame_number = 0x7f0c0078;

		@IdRes
		public static final int group_authentication = 0x7f0c0079;

		@IdRes
		public static final int header = 0x7f0c007a;

		@IdRes
		public static final int iv_back = 0x7f0c007b;

		@IdRes
		public static final int iv_engine_code_help = 0x7f0c007c;

		@IdRes
		public static final int iv_frame_number_help = 0x7f0c007d;

		@IdRes
		public static final int keyboard_content = 0x7f0c007e;

		@IdRes
		public static final int keyboard_mengban = 0x7f0c007f;

		@IdRes
		public static final int keyboard_plate_no = 0x7f0c0080;

		@IdRes
		public static final int keyboard_view = 0x7f0c0081;

		@IdRes
		public static final int layout_today_price_oil_price = 0x7f0c0082;

		@IdRes
		public static final int ll_car_master = 0x7f0c0083;

		@IdRes
		public static final int ll_regist_date = 0x7f0c0084;

		@IdRes
		public static final int notice_flip_view = 0x7f0c0085;

		@IdRes
		public static final int pic_container = 0x7f0c0086;

		@IdRes
		public static final int refresh_layout = 0x7f0c0087;

		@IdRes
		public static final int rl_all_tools = 0x7f0c0088;

		@IdRes
		public static final int rl_root_view = 0x7f0c0089;

		@IdRes
		public static final int root = 0x7f0c008a;

		@IdRes
		public static final int rootView = 0x7f0c008b;

		@IdRes
		public static final int rv_gas_station = 0x7f0c008c;

		@IdRes
		public static final int service_bottom_money = 0x7f0c008d;

		@IdRes
		public static final int service_btn_pay = 0x7f0c008e;

		@IdRes
		public static final int service_cash_price = 0x7f0c008f;

		@IdRes
		public static final int service_cb_balance = 0x7f0c0090;

		@IdRes
		public static final int service_cb_coin = 0x7f0c0091;

		@IdRes
		public static final int service_cb_select = 0x7f0c0092;

		@IdRes
		public static final int service_enough_coin = 0x7f0c0093;

		@IdRes
		public static final int service_member_unit = 0x7f0c0094;

		@IdRes
		public static final int service_other_pay = 0x7f0c0095;

		@IdRes
		public static final int service_pay_contract = 0x7f0c0096;

		@IdRes
		public static final int service_rl_cb = 0x7f0c0097;

		@IdRes
		public static final int service_rl_wx = 0x7f0c0098;

		@IdRes
		public static final int service_top_money = 0x7f0c0099;

		@IdRes
		public static final int service_wx_coin = 0x7f0c009a;

		@IdRes
		public static final int service_wx_select = 0x7f0c009b;

		@IdRes
		public static final int sl = 0x7f0c009c;

		@IdRes
		public static final int space = 0x7f0c009d;

		@IdRes
		public static final int title = 0x7f0c009e;

		@IdRes
		public static final int today_price_oil_price = 0x7f0c009f;

		@IdRes
		public static final int top_notice_view = 0x7f0c00a0;

		@IdRes
		public static final int tv_all_tools = 0x7f0c00a1;

		@IdRes
		public static final int tv_authentication_btn = 0x7f0c00a2;

		@IdRes
		public static final int tv_car_master = 0x7f0c00a3;

		@IdRes
		public static final int tv_coin = 0x7f0c00a4;

		@IdRes
		public static final int tv_confirm = 0x7f0c00a5;

		@IdRes
		public static final int tv_policy_tips = 0x7f0c00a6;

		@IdRes
		public static final int tv_regist_date = 0x7f0c00a7;

		@IdRes
		public static final int tv_title = 0x7f0c00a8;

		@IdRes
		public static final int tv_verify_title = 0x7f0c00a9;

		@IdRes
		public static final int view = 0x7f0c00aa;

		@IdRes
		public static final int viewPager = 0x7f0c00ab;

		@IdRes
		public static final int view_container = 0x7f0c00ac;

		@IdRes
		public static final int view_root = 0x7f0c00ad;

		@IdRes
		public static final int view_status_bar = 0x7f0c00ae;

		@IdRes
		public static final int view_title = 0x7f0c00af;
	}
}
