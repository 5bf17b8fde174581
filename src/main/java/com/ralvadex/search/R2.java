package com.ralvadex.search;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int cb_video = 0x7f0c0001;

		@IdRes
		public static final int cicar_card = 0x7f0c0002;

		@IdRes
		public static final int cl_root = 0x7f0c0003;

		@IdRes
		public static final int clude = 0x7f0c0004;

		@IdRes
		public static final int comment_author = 0x7f0c0005;

		@IdRes
		public static final int comment_car_price = 0x7f0c0006;

		@IdRes
		public static final int comment_content = 0x7f0c0007;

		@IdRes
		public static final int comment_counts = 0x7f0c0008;

		@IdRes
		public static final int comment_cover_1 = 0x7f0c0009;

		@IdRes
		public static final int comment_cover_2 = 0x7f0c000a;

		@IdRes
		public static final int comment_cover_3 = 0x7f0c000b;

		@IdRes
		public static final int comment_fuel_consumption = 0x7f0c000c;

		@IdRes
		public static final int comment_image_counts = 0x7f0c000d;

		@IdRes
		public static final int comment_meta = 0x7f0c000e;

		@IdRes
		public static final int comment_rating_bar = 0x7f0c000f;

		@IdRes
		public static final int comment_title = 0x7f0c0010;

		@IdRes
		public static final int comment_video = 0x7f0c0011;

		@IdRes
		public static final int fl_bottom = 0x7f0c0012;

		@IdRes
		public static final int fl_refresh = 0x7f0c0013;

		@IdRes
		public static final int hs_car_filter_type = 0x7f0c0014;

		@IdRes
		public static final int iv_ad_place_holder = 0x7f0c0015;

		@IdRes
		public static final int iv_add_v = 0x7f0c0016;

		@IdRes
		public static final int iv_logo = 0x7f0c0017;

		@IdRes
		public static final int iv_user_logo = 0x7f0c0018;

		@IdRes
		public static final int ll_bottom = 0x7f0c0019;

		@IdRes
		public static final int ll_content = 0x7f0c001a;

		@IdRes
		public static final int ll_enquiry_price = 0x7f0c001b;

		@IdRes
		public static final int ll_final_price = 0x7f0c001c;

		@IdRes
		public static final int ll_other = 0x7f0c001d;

		@IdRes
		public static final int mRecyclerView = 0x7f0c001e;

		@IdRes
		public static final int publish_time = 0x7f0c001f;

		@IdRes
		public static final int qa_image_one = 0x7f0c0020;

		@IdRes
		public static final int qa_image_three = 0x7f0c0021;

		@IdRes
		public static final int qa_image_two = 0x7f0c0022;

		@IdRes
		public static final int qa_tv_answer = 0x7f0c0023;

		@IdRes
		public static final int qa_tv_ask = 0x7f0c0024;

		@IdRes
		public static final int qa_tv_car_name = 0x7f0c0025;

		@IdRes
		public static final int qa_tv_count = 0x7f0c0026;

		@IdRes
		public static final int qa_tv_date = 0x7f0c0027;

		@IdRes
		public static final int qa_tv_image_count = 0x7f0c0028;

		@IdRes
		public static final int qa_tv_resolved = 0x7f0c0029;

		@IdRes
		public static final int qa_view_answer = 0x7f0c002a;

		@IdRes
		public static final int qa_view_bottom = 0x7f0c002b;

		@IdRes
		public static final int recyclerView = 0x7f0c002c;

		@IdRes
		public static final int recyclerview = 0x7f0c002d;

		@IdRes
		public static final int rg_category = 0x7f0c002e;

		@IdRes
		public static final int rg_index = 0x7f0c002f;

		@IdRes
		public static final int rl_root = 0x7f0c0030;

		@IdRes
		public static final int root_view = 0x7f0c0031;

		@IdRes
		public static final int rv = 0x7f0c0032;

		@IdRes
		public static final int search_cdc_inner_color = 0x7f0c0033;

		@IdRes
		public static final int search_cdc_outer_color = 0x7f0c0034;

		@IdRes
		public static final int search_container_smart = 0x7f0c0035;

		@IdRes
		public static final int search_iv_clear = 0x7f0c0036;

		@IdRes
		public static final int search_iv_sd_real_big = 0x7f0c0037;

		@IdRes
		public static final int search_iv_sd_real_big_l = 0x7f0c0038;

		@IdRes
		public static final int search_iv_sd_real_big_r = 0x7f0c0039;

		@IdRes
		public static final int search_iv_sd_real_time = 0x7f0c003a;

		@IdRes
		public static final int search_iv_sd_video = 0x7f0c003b;

		@IdRes
		public static final int search_iv_sd_video_play = 0x7f0c003c;

		@IdRes
		public static final int search_main_cancel = 0x7f0c003d;

		@IdRes
		public static final int search_main_et = 0x7f0c003e;

		@IdRes
		public static final int search_program = 0x7f0c003f;

		@IdRes
		public static final int search_sale_car_counts = 0x7f0c0040;

		@IdRes
		public static final int search_tab = 0x7f0c0041;

		@IdRes
		public static final int search_think = 0x7f0c0042;

		@IdRes
		public static final int search_tv_inner_color = 0x7f0c0043;

		@IdRes
		public static final int search_tv_outer_color = 0x7f0c0044;

		@IdRes
		public static final int search_tv_sd_art_concern = 0x7f0c0045;

		@IdRes
		public static final int search_tv_sd_live_selcet_true = 0x7f0c0046;

		@IdRes
		public static final int search_tv_sd_pic_num = 0x7f0c0047;

		@IdRes
		public static final int search_tv_sd_title = 0x7f0c0048;

		@IdRes
		public static final int search_type = 0x7f0c0049;

		@IdRes
		public static final int search_video = 0x7f0c004a;

		@IdRes
		public static final int search_video_header = 0x7f0c004b;

		@IdRes
		public static final int search_vp = 0x7f0c004c;

		@IdRes
		public static final int searchedit_ll_list = 0x7f0c004d;

		@IdRes
		public static final int tv_brand = 0x7f0c004e;

		@IdRes
		public static final int tv_enquiry_price = 0x7f0c004f;

		@IdRes
		public static final int tv_final_price = 0x7f0c0050;

		@IdRes
		public static final int tv_image_count = 0x7f0c0051;

		@IdRes
		public static final int tv_image_discribe = 0x7f0c0052;

		@IdRes
		public static final int tv_user_concern = 0x7f0c0053;

		@IdRes
		public static final int tv_user_name = 0x7f0c0054;

		@IdRes
		public static final int tv_user_selcet_true = 0x7f0c0055;

		@IdRes
		public static final int user_iv_avatar = 0x7f0c0056;

		@IdRes
		public static final int user_iv_big_v = 0x7f0c0057;

		@IdRes
		public static final int user_ll_identify = 0x7f0c0058;

		@IdRes
		public static final int user_master_logo = 0x7f0c0059;

		@IdRes
		public static final int user_recycler = 0x7f0c005a;

		@IdRes
		public static final int user_tv_description = 0x7f0c005b;

		@IdRes
		public static final int user_tv_fans = 0x7f0c005c;

		@IdRes
		public static final int user_tv_more = 0x7f0c005d;

		@IdRes
		public static final int user_tv_name = 0x7f0c005e;

		@IdRes
		public static final int user_view = 0x7f0c005f;

		@IdRes
		public static final int vRight = 0x7f0c0060;

		@IdRes
		public static final int view_brand_and_logo = 0x7f0c0061;

		@IdRes
		public static final int view_car_serial = 0x7f0c0062;

		@IdRes
		public static final int view_shadow = 0x7f0c0063;
	}
}
