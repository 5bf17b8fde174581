package com.ralvadex.ych;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int carmodel_bottom_create_order = 0x7f0c0001;

		@IdRes
		public static final int carmodel_bottom_pay = 0x7f0c0002;

		@IdRes
		public static final int cb_wechat = 0x7f0c0003;

		@IdRes
		public static final int cb_zfb = 0x7f0c0004;

		@IdRes
		public static final int clues_tv_money = 0x7f0c0005;

		@IdRes
		public static final int fl_coupon = 0x7f0c0006;

		@IdRes
		public static final int iv_car_image = 0x7f0c0007;

		@IdRes
		public static final int ll_root = 0x7f0c0008;

		@IdRes
		public static final int recycler_view = 0x7f0c0009;

		@IdRes
		public static final int tv_car_name = 0x7f0c000a;

		@IdRes
		public static final int tv_pay_price = 0x7f0c000b;

		@IdRes
		public static final int tv_price = 0x7f0c000c;

		@IdRes
		public static final int ych_iv_back = 0x7f0c000d;

		@IdRes
		public static final int ych_iv_share = 0x7f0c000e;

		@IdRes
		public static final int ych_tag = 0x7f0c000f;

		@IdRes
		public static final int ych_textview_coupon = 0x7f0c0010;
	}
}
