package com.ralvadex.libcommon;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int common_appbar = 0x7f0c0001;

		@IdRes
		public static final int common_navigation_view = 0x7f0c0002;
	}
}
