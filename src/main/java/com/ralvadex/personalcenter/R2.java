package com.ralvadex.personalcenter;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the ids that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int arrow = 0x7f0c0001;

		@IdRes
		public static final int bp_refresh_layout = 0x7f0c0002;

		@IdRes
		public static final int btn_close = 0x7f0c0003;

		@IdRes
		public static final int btn_confirm = 0x7f0c0004;

		@IdRes
		public static final int btn_more = 0x7f0c0005;

		@IdRes
		public static final int btn_start_live = 0x7f0c0006;

		@IdRes
		public static final int circle_img_user = 0x7f0c0007;

		@IdRes
		public static final int cl_content = 0x7f0c0008;

		@IdRes
		public static final int coin_num_view = 0x7f0c0009;

		@IdRes
		public static final int customer_service = 0x7f0c000a;

		@IdRes
		public static final int et_name = 0x7f0c000b;

		@IdRes
		public static final int et_tips = 0x7f0c000c;

		@IdRes
		public static final int fl_container = 0x7f0c000d;

		@IdRes
		public static final int fl_content = 0x7f0c000e;

		@IdRes
		public static final int fl_loading = 0x7f0c000f;

		@IdRes
		public static final int fl_root = 0x7f0c0010;

		@IdRes
		public static final int fl_start_submit_feedback = 0x7f0c0011;

		@IdRes
		public static final int focus_view = 0x7f0c0012;

		@IdRes
		public static final int get_reward = 0x7f0c0013;

		@IdRes
		public static final int group_add = 0x7f0c0014;

		@IdRes
		public static final int group_car_has = 0x7f0c0015;

		@IdRes
		public static final int group_mall = 0x7f0c0016;

		@IdRes
		public static final int img_car = 0x7f0c0017;

		@IdRes
		public static final int indicator = 0x7f0c0018;

		@IdRes
		public static final int item_fan_view = 0x7f0c0019;

		@IdRes
		public static final int iv_address = 0x7f0c001a;

		@IdRes
		public static final int iv_avatar = 0x7f0c001b;

		@IdRes
		public static final int iv_back = 0x7f0c001c;

		@IdRes
		public static final int iv_big_v = 0x7f0c001d;

		@IdRes
		public static final int iv_chat_avatar = 0x7f0c001e;

		@IdRes
		public static final int iv_clear_name = 0x7f0c001f;

		@IdRes
		public static final int iv_close = 0x7f0c0020;

		@IdRes
		public static final int iv_content = 0x7f0c0021;

		@IdRes
		public static final int iv_cover = 0x7f0c0022;

		@IdRes
		public static final int iv_empty_im_bg = 0x7f0c0023;

		@IdRes
		public static final int iv_gift = 0x7f0c0024;

		@IdRes
		public static final int iv_img = 0x7f0c0025;

		@IdRes
		public static final int iv_prize = 0x7f0c0026;

		@IdRes
		public static final int iv_program = 0x7f0c0027;

		@IdRes
		public static final int iv_sign_pop = 0x7f0c0028;

		@IdRes
		public static final int iv_status = 0x7f0c0029;

		@IdRes
		public static final int iv_video_play_icon = 0x7f0c002a;

		@IdRes
		public static final int list_view = 0x7f0c002b;

		@IdRes
		public static final int ll_address = 0x7f0c002c;

		@IdRes
		public static final int ll_chat = 0x7f0c002d;

		@IdRes
		public static final int ll_content = 0x7f0c002e;

		@IdRes
		public static final int ll_days_coin = 0x7f0c002f;

		@IdRes
		public static final int ll_days_point = 0x7f0c0030;

		@IdRes
		public static final int ll_root = 0x7f0c0031;

		@IdRes
		public static final int mAppBarLayout = 0x7f0c0032;

		@IdRes
		public static final int mHeadImage = 0x7f0c0033;

		@IdRes
		public static final int mHeadView = 0x7f0c0034;

		@IdRes
		public static final int mLayout = 0x7f0c0035;

		@IdRes
		public static final int mRefreshLayout = 0x7f0c0036;

		@IdRes
		public static final int mTitleView = 0x7f0c0037;

		@IdRes
		public static final int more_about_rl = 0x7f0c0038;

		@IdRes
		public static final int more_bbs_push_ctl_rl = 0x7f0c0039;

		@IdRes
		public static final int more_check_versions_rl = 0x7f0c003a;

		@IdRes
		public static final int more_clendata_rl = 0x7f0c003b;

		@IdRes
		public static final int more_feedback_rl = 0x7f0c003c;

		@IdRes
		public static final int more_set_setting = 0x7f0c003d;

		@IdRes
		public static final int newsViewPager = 0x7f0c003e;

		@IdRes
		public static final int pb_sign = 0x7f0c003f;

		@IdRes
		public static final int receive_address = 0x7f0c0040;

		@IdRes
		public static final int recommend_user = 0x7f0c0041;

		@IdRes
		public static final int recycler = 0x7f0c0042;

		@IdRes
		public static final int recycler_view = 0x7f0c0043;

		@IdRes
		public static final int refreshView = 0x7f0c0044;

		@IdRes
		public static final int refresh_layout = 0x7f0c0045;

		@IdRes
		public static final int rl_mall = 0x7f0c0046;

		@IdRes
		public static final int rl_video_auto_setting = 0x7f0c0047;

		@IdRes
		public static final int rl_voice = 0x7f0c0048;

		@IdRes
		public static final int rlayout_change_icon = 0x7f0c0049;

		@IdRes
		public static final int rlayout_invite_friend = 0x7f0c004a;

		@IdRes
		public static final int rv_collect_and_order = 0x7f0c004b;

		@IdRes
		public static final int sing_prize_view = 0x7f0c004c;

		@IdRes
		public static final int stub_empty = 0x7f0c004d;

		@IdRes
		public static final int tabLayout = 0x7f0c004e;

		@IdRes
		public static final int tb_notify = 0x7f0c004f;

		@IdRes
		public static final int title = 0x7f0c0050;

		@IdRes
		public static final int toolbar = 0x7f0c0051;

		@IdRes
		public static final int tv_address = 0x7f0c0052;

		@IdRes
		public static final int tv_address_hint = 0x7f0c0053;

		@IdRes
		public static final int tv_appraisement = 0x7f0c0054;

		@IdRes
		public static final int tv_card = 0x7f0c0055;

		@IdRes
		public static final int tv_coin = 0x7f0c0056;

		@IdRes
		public static final int tv_coin_num = 0x7f0c0057;

		@IdRes
		public static final int tv_collection = 0x7f0c0058;

		@IdRes
		public static final int tv_commit = 0x7f0c0059;

		@IdRes
		public static final int tv_content = 0x7f0c005a;

		@IdRes
		public static final int tv_content_name = 0x7f0c005b;

		@IdRes
		public static final int tv_content_num = 0x7f0c005c;

		@IdRes
		public static final int tv_coupon_num = 0x7f0c005d;

		@IdRes
		public static final int tv_date = 0x7f0c005e;

		@IdRes
		public static final int tv_desc = 0x7f0c005f;

		@IdRes
		public static final int tv_draft = 0x7f0c0060;

		@IdRes
		public static final int tv_driver_license_change = 0x7f0c0061;

		@IdRes
		public static final int tv_driver_license_deadline = 0x7f0c0062;

		@IdRes
		public static final int tv_driver_license_upload = 0x7f0c0063;

		@IdRes
		public static final int tv_empty = 0x7f0c0064;

		@IdRes
		public static final int tv_footprint = 0x7f0c0065;

		@IdRes
		public static final int tv_live_type = 0x7f0c0066;

		@IdRes
		public static final int tv_login = 0x7f0c0067;

		@IdRes
		public static final int tv_name = 0x7f0c0068;

		@IdRes
		public static final int tv_nickname_tips = 0x7f0c0069;

		@IdRes
		public static final int tv_num = 0x7f0c006a;

		@IdRes
		public static final int tv_oil = 0x7f0c006b;

		@IdRes
		public static final int tv_oil_discount = 0x7f0c006c;

		@IdRes
		public static final int tv_order = 0x7f0c006d;

		@IdRes
		public static final int tv_order_num = 0x7f0c006e;

		@IdRes
		public static final int tv_phone = 0x7f0c006f;

		@IdRes
		public static final int tv_prize_name = 0x7f0c0070;

		@IdRes
		public static final int tv_program_name = 0x7f0c0071;

		@IdRes
		public static final int tv_program_num = 0x7f0c0072;

		@IdRes
		public static final int tv_protocol = 0x7f0c0073;

		@IdRes
		public static final int tv_public = 0x7f0c0074;

		@IdRes
		public static final int tv_tip = 0x7f0c0075;

		@IdRes
		public static final int tv_tip_num = 0x7f0c0076;

		@IdRes
		public static final int tv_tips = 0x7f0c0077;

		@IdRes
		public static final int tv_title = 0x7f0c0078;

		@IdRes
		public static final int tv_update_time = 0x7f0c0079;

		@IdRes
		public static final int tv_user_name = 0x7f0c007a;

		@IdRes
		public static final int tv_video_auto_status = 0x7f0c007b;

		@IdRes
		public static final int tv_violation_num = 0x7f0c007c;

		@IdRes
		public static final int tv_welfare = 0x7f0c007d;

		@IdRes
		public static final int upgrade_close_view = 0x7f0c007e;

		@IdRes
		public static final int user_info_exit = 0x7f0c007f;

		@IdRes
		public static final int view_bg = 0x7f0c0080;

		@IdRes
		public static final int view_car = 0x7f0c0081;

		@IdRes
		public static final int view_content = 0x7f0c0082;

		@IdRes
		public static final int view_navigation = 0x7f0c0083;

		@IdRes
		public static final int view_pager = 0x7f0c0084;

		@IdRes
		public static final int view_program = 0x7f0c0085;

		@IdRes
		public static final int view_title = 0x7f0c0086;

		@IdRes
		public static final int vp_wallet = 0x7f0c0087;

		@IdRes
		public static final int zhankai = 0x7f0c0088;

		@IdRes
		public static final int zhankai_txt = 0x7f0c0089;
	}
}
