package com.ralvadex.carmodel.invoice;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the ids that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int carmodel_cancel = 0x7f0c0001;

		@IdRes
		public static final int carmodel_cl_tp_loading = 0x7f0c0002;

		@IdRes
		public static final int carmodel_fl_content = 0x7f0c0003;

		@IdRes
		public static final int carmodel_fl_invoice_title = 0x7f0c0004;

		@IdRes
		public static final int carmodel_fl_photo = 0x7f0c0005;

		@IdRes
		public static final int carmodel_fl_reupload = 0x7f0c0006;

		@IdRes
		public static final int carmodel_fl_title = 0x7f0c0007;

		@IdRes
		public static final int carmodel_invoice_back = 0x7f0c0008;

		@IdRes
		public static final int carmodel_iv_invoice_example = 0x7f0c0009;

		@IdRes
		public static final int carmodel_iv_publish_invoice = 0x7f0c000a;

		@IdRes
		public static final int carmodel_iv_tp_add = 0x7f0c000b;

		@IdRes
		public static final int carmodel_iv_tp_back = 0x7f0c000c;

		@IdRes
		public static final int carmodel_ll_ask_price = 0x7f0c000d;

		@IdRes
		public static final int carmodel_ll_choose_car = 0x7f0c000e;

		@IdRes
		public static final int carmodel_ll_choose_city = 0x7f0c000f;

		@IdRes
		public static final int carmodel_ll_choose_date = 0x7f0c0010;

		@IdRes
		public static final int carmodel_ll_choose_invoce = 0x7f0c0011;

		@IdRes
		public static final int carmodel_ll_choose_merchant = 0x7f0c0012;

		@IdRes
		public static final int carmodel_ll_content = 0x7f0c0013;

		@IdRes
		public static final int carmodel_ll_other = 0x7f0c0014;

		@IdRes
		public static final int carmodel_ll_push_photo = 0x7f0c0015;

		@IdRes
		public static final int carmodel_ll_three = 0x7f0c0016;

		@IdRes
		public static final int carmodel_ll_tip = 0x7f0c0017;

		@IdRes
		public static final int carmodel_ll_two = 0x7f0c0018;

		@IdRes
		public static final int carmodel_make_sure = 0x7f0c0019;

		@IdRes
		public static final int carmodel_nes_content = 0x7f0c001a;

		@IdRes
		public static final int carmodel_rb_reduce_max = 0x7f0c001b;

		@IdRes
		public static final int carmodel_rg_dealer_selector = 0x7f0c001c;

		@IdRes
		public static final int carmodel_riv_one = 0x7f0c001d;

		@IdRes
		public static final int carmodel_rlv_car_price = 0x7f0c001e;

		@IdRes
		public static final int carmodel_rlv_car_recommend = 0x7f0c001f;

		@IdRes
		public static final int carmodel_rlv_dealers = 0x7f0c0020;

		@IdRes
		public static final int carmodel_rv_reduce_near = 0x7f0c0021;

		@IdRes
		public static final int carmodel_rv_tp = 0x7f0c0022;

		@IdRes
		public static final int carmodel_scroll_root = 0x7f0c0023;

		@IdRes
		public static final int carmodel_three_left = 0x7f0c0024;

		@IdRes
		public static final int carmodel_three_right_bottom = 0x7f0c0025;

		@IdRes
		public static final int carmodel_three_right_top = 0x7f0c0026;

		@IdRes
		public static final int carmodel_tl_tp = 0x7f0c0027;

		@IdRes
		public static final int carmodel_tp_bl_refresh = 0x7f0c0028;

		@IdRes
		public static final int carmodel_tv_car_guide_price = 0x7f0c0029;

		@IdRes
		public static final int carmodel_tv_car_land_prices = 0x7f0c002a;

		@IdRes
		public static final int carmodel_tv_car_prices = 0x7f0c002b;

		@IdRes
		public static final int carmodel_tv_car_reduce_prices = 0x7f0c002c;

		@IdRes
		public static final int carmodel_tv_check_invoice = 0x7f0c002d;

		@IdRes
		public static final int carmodel_tv_choose_car = 0x7f0c002e;

		@IdRes
		public static final int carmodel_tv_choose_city = 0x7f0c002f;

		@IdRes
		public static final int carmodel_tv_choose_date = 0x7f0c0030;

		@IdRes
		public static final int carmodel_tv_choose_invoce = 0x7f0c0031;

		@IdRes
		public static final int carmodel_tv_choose_merchant = 0x7f0c0032;

		@IdRes
		public static final int carmodel_tv_city_name = 0x7f0c0033;

		@IdRes
		public static final int carmodel_tv_commercial_insurance = 0x7f0c0034;

		@IdRes
		public static final int carmodel_tv_contact_us = 0x7f0c0035;

		@IdRes
		public static final int carmodel_tv_invoice_tip = 0x7f0c0036;

		@IdRes
		public static final int carmodel_tv_invoice_upload = 0x7f0c0037;

		@IdRes
		public static final int carmodel_tv_land_prices_tip = 0x7f0c0038;

		@IdRes
		public static final int carmodel_tv_local_price = 0x7f0c0039;

		@IdRes
		public static final int carmodel_tv_look_detail = 0x7f0c003a;

		@IdRes
		public static final int carmodel_tv_look_more = 0x7f0c003b;

		@IdRes
		public static final int carmodel_tv_num = 0x7f0c003c;

		@IdRes
		public static final int carmodel_tv_other = 0x7f0c003d;

		@IdRes
		public static final int carmodel_tv_pic_count = 0x7f0c003e;

		@IdRes
		public static final int carmodel_tv_push_invoice = 0x7f0c003f;

		@IdRes
		public static final int carmodel_tv_shangpaifei = 0x7f0c0040;

		@IdRes
		public static final int carmodel_tv_tax = 0x7f0c0041;

		@IdRes
		public static final int carmodel_tv_the_lowest = 0x7f0c0042;

		@IdRes
		public static final int carmodel_tv_tp_choice_car = 0x7f0c0043;

		@IdRes
		public static final int carmodel_tv_tp_click = 0x7f0c0044;

		@IdRes
		public static final int carmodel_tv_tp_title = 0x7f0c0045;

		@IdRes
		public static final int carmodel_tv_transportation_insurance = 0x7f0c0046;

		@IdRes
		public static final int carmodel_tv_use_tax = 0x7f0c0047;

		@IdRes
		public static final int carmodel_two_left = 0x7f0c0048;

		@IdRes
		public static final int carmodel_two_right = 0x7f0c0049;

		@IdRes
		public static final int carmodel_view_other_line = 0x7f0c004a;

		@IdRes
		public static final int carmodel_wheel_date_picker = 0x7f0c004b;

		@IdRes
		public static final int fl_upload_btn = 0x7f0c004c;

		@IdRes
		public static final int iv_background = 0x7f0c004d;
	}
}
