package com.ralvadex.libinteraction_community;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int community_loading_container = 0x7f0c0001;

		@IdRes
		public static final int interaction_commnunity_refreshLayout = 0x7f0c0002;

		@IdRes
		public static final int interaction_community_close_topic_tag = 0x7f0c0003;

		@IdRes
		public static final int interaction_community_container = 0x7f0c0004;

		@IdRes
		public static final int interaction_community_content = 0x7f0c0005;

		@IdRes
		public static final int interaction_community_footer = 0x7f0c0006;

		@IdRes
		public static final int interaction_community_iv_range = 0x7f0c0007;

		@IdRes
		public static final int interaction_community_iv_select_photo = 0x7f0c0008;

		@IdRes
		public static final int interaction_community_list = 0x7f0c0009;

		@IdRes
		public static final int interaction_community_ll_bottom_select = 0x7f0c000a;

		@IdRes
		public static final int interaction_community_ll_public_topic_content = 0x7f0c000b;

		@IdRes
		public static final int interaction_community_loading = 0x7f0c000c;

		@IdRes
		public static final int interaction_community_refreshLayout = 0x7f0c000d;

		@IdRes
		public static final int interaction_community_rv = 0x7f0c000e;

		@IdRes
		public static final int interaction_community_rv_photo_list = 0x7f0c000f;

		@IdRes
		public static final int interaction_community_topic_tag = 0x7f0c0010;

		@IdRes
		public static final int interaction_community_tv_topic_name = 0x7f0c0011;

		@IdRes
		public static final int interaction_communityloading_view = 0x7f0c0012;
	}
}
