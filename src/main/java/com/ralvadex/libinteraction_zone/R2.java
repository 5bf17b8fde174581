package com.ralvadex.libinteraction_zone;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int bp_refresh = 0x7f0c0001;

		@IdRes
		public static final int iv_back = 0x7f0c0002;

		@IdRes
		public static final int rl_footer = 0x7f0c0003;

		@IdRes
		public static final int rl_list = 0x7f0c0004;

		@IdRes
		public static final int zone_iv_change_panel = 0x7f0c0005;

		@IdRes
		public static final int zone_iv_clear_location = 0x7f0c0006;

		@IdRes
		public static final int zone_iv_select_photo = 0x7f0c0007;

		@IdRes
		public static final int zone_iv_topic = 0x7f0c0008;

		@IdRes
		public static final int zone_iv_video = 0x7f0c0009;

		@IdRes
		public static final int zone_loading_view = 0x7f0c000a;

		@IdRes
		public static final int zone_panel_face = 0x7f0c000b;

		@IdRes
		public static final int zone_rv_pic = 0x7f0c000c;

		@IdRes
		public static final int zone_tv_location = 0x7f0c000d;
	}
}
