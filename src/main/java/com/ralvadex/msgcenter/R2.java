package com.ralvadex.msgcenter;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int groupChatAvatarIv = 0x7f0c0001;

		@IdRes
		public static final int groupChatCreateButton = 0x7f0c0002;

		@IdRes
		public static final int groupChatNoticeEt = 0x7f0c0003;

		@IdRes
		public static final int groupChatTitleEt = 0x7f0c0004;

		@IdRes
		public static final int group_notice = 0x7f0c0005;

		@IdRes
		public static final int iv_back = 0x7f0c0006;

		@IdRes
		public static final int iv_close = 0x7f0c0007;

		@IdRes
		public static final int pager_tabs = 0x7f0c0008;

		@IdRes
		public static final int ptr_container = 0x7f0c0009;

		@IdRes
		public static final int root_layout = 0x7f0c000a;

		@IdRes
		public static final int rv_content = 0x7f0c000b;

		@IdRes
		public static final int tv_notify_open = 0x7f0c000c;

		@IdRes
		public static final int vp_pager_content = 0x7f0c000d;
	}
}
