package com.ralvadex.taoche;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the ids that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int bprefreshLayout = 0x7f0c0001;

		@IdRes
		public static final int fl_car_favorite = 0x7f0c0002;

		@IdRes
		public static final int fl_carmodel_index_page = 0x7f0c0003;

		@IdRes
		public static final int fl_loading = 0x7f0c0004;

		@IdRes
		public static final int i_carmodel_index_page_search = 0x7f0c0005;

		@IdRes
		public static final int ll_carmodel_index_page_search_content = 0x7f0c0006;

		@IdRes
		public static final int ll_content = 0x7f0c0007;

		@IdRes
		public static final int ll_fragment_favourite = 0x7f0c0008;

		@IdRes
		public static final int recyclerView = 0x7f0c0009;

		@IdRes
		public static final int recyclerview = 0x7f0c000a;

		@IdRes
		public static final int rl_root = 0x7f0c000b;

		@IdRes
		public static final int rv_car_favorite = 0x7f0c000c;

		@IdRes
		public static final int rv_caz_browsing_footprint = 0x7f0c000d;

		@IdRes
		public static final int rv_sort = 0x7f0c000e;

		@IdRes
		public static final int second_quickIndexBar = 0x7f0c000f;

		@IdRes
		public static final int second_refresh_layout = 0x7f0c0010;

		@IdRes
		public static final int second_tv_float = 0x7f0c0011;

		@IdRes
		public static final int taoche_back = 0x7f0c0012;

		@IdRes
		public static final int taoche_board_content = 0x7f0c0013;

		@IdRes
		public static final int taoche_board_time = 0x7f0c0014;

		@IdRes
		public static final int taoche_cancel = 0x7f0c0015;

		@IdRes
		public static final int taoche_car_content = 0x7f0c0016;

		@IdRes
		public static final int taoche_car_name = 0x7f0c0017;

		@IdRes
		public static final int taoche_city = 0x7f0c0018;

		@IdRes
		public static final int taoche_city_content = 0x7f0c0019;

		@IdRes
		public static final int taoche_drive_content = 0x7f0c001a;

		@IdRes
		public static final int taoche_driving = 0x7f0c001b;

		@IdRes
		public static final int taoche_et_number = 0x7f0c001c;

		@IdRes
		public static final int taoche_form_check = 0x7f0c001d;

		@IdRes
		public static final int taoche_guzhi_target_content = 0x7f0c001e;

		@IdRes
		public static final int taoche_ll_content = 0x7f0c001f;

		@IdRes
		public static final int taoche_loading_back = 0x7f0c0020;

		@IdRes
		public static final int taoche_loading_container = 0x7f0c0021;

		@IdRes
		public static final int taoche_loading_content = 0x7f0c0022;

		@IdRes
		public static final int taoche_make_sure = 0x7f0c0023;

		@IdRes
		public static final int taoche_msg_icon = 0x7f0c0024;

		@IdRes
		public static final int taoche_number_content = 0x7f0c0025;

		@IdRes
		public static final int taoche_subscription = 0x7f0c0026;

		@IdRes
		public static final int taoche_sv_scrollview = 0x7f0c0027;

		@IdRes
		public static final int taoche_tabFileldline = 0x7f0c0028;

		@IdRes
		public static final int taoche_tv_guzhi_target = 0x7f0c0029;

		@IdRes
		public static final int taoche_tv_value_tip = 0x7f0c002a;

		@IdRes
		public static final int taoche_wheel_date_picker = 0x7f0c002b;

		@IdRes
		public static final int tv_carmodel_index_page_city = 0x7f0c002c;

		@IdRes
		public static final int tv_carmodel_index_page_search_text = 0x7f0c002d;

		@IdRes
		public static final int tv_tip = 0x7f0c002e;
	}
}
