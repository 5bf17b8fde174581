package com.ralvadex.motorcycle;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int motorcycle_bptab_line = 0x7f0c0001;

		@IdRes
		public static final int motorcycle_content = 0x7f0c0002;

		@IdRes
		public static final int motorcycle_recycler_veiw = 0x7f0c0003;

		@IdRes
		public static final int motorcycle_tab_car_compare = 0x7f0c0004;

		@IdRes
		public static final int motorcycle_textview_brand_tip = 0x7f0c0005;

		@IdRes
		public static final int motorcycle_title_back = 0x7f0c0006;

		@IdRes
		public static final int motorcycle_view_pager = 0x7f0c0007;
	}
}
