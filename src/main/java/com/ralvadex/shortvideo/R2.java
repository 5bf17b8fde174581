package com.ralvadex.shortvideo;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int btn_overflow = 0x7f0c0001;

		@IdRes
		public static final int civ_user = 0x7f0c0002;

		@IdRes
		public static final int comment_container_smart = 0x7f0c0003;

		@IdRes
		public static final int comment_hint = 0x7f0c0004;

		@IdRes
		public static final int container_smart = 0x7f0c0005;

		@IdRes
		public static final int current = 0x7f0c0006;

		@IdRes
		public static final int duration = 0x7f0c0007;

		@IdRes
		public static final int editer_iv_close = 0x7f0c0008;

		@IdRes
		public static final int editer_tv_save = 0x7f0c0009;

		@IdRes
		public static final int editer_video_progress_view = 0x7f0c000a;

		@IdRes
		public static final int editer_vp_image_preview = 0x7f0c000b;

		@IdRes
		public static final int et_share = 0x7f0c000c;

		@IdRes
		public static final int gif_view = 0x7f0c000d;

		@IdRes
		public static final int indicator_local_cb = 0x7f0c000e;

		@IdRes
		public static final int interaction_ad_car_sub_tv = 0x7f0c000f;

		@IdRes
		public static final int interaction_ad_car_tv = 0x7f0c0010;

		@IdRes
		public static final int interaction_ad_close_iv = 0x7f0c0011;

		@IdRes
		public static final int interaction_ad_title_tv = 0x7f0c0012;

		@IdRes
		public static final int interaction_car_close_iv = 0x7f0c0013;

		@IdRes
		public static final int interaction_car_icon_iv = 0x7f0c0014;

		@IdRes
		public static final int interaction_iv_back = 0x7f0c0015;

		@IdRes
		public static final int interaction_topic_close_iv = 0x7f0c0016;

		@IdRes
		public static final int interaction_tv_bottom_title = 0x7f0c0017;

		@IdRes
		public static final int interaction_tv_cancel = 0x7f0c0018;

		@IdRes
		public static final int interaction_tv_return_editor = 0x7f0c0019;

		@IdRes
		public static final int interaction_tv_title = 0x7f0c001a;

		@IdRes
		public static final int ivVideo = 0x7f0c001b;

		@IdRes
		public static final int iv_avatar = 0x7f0c001c;

		@IdRes
		public static final int iv_base = 0x7f0c001d;

		@IdRes
		public static final int iv_comment_portrait = 0x7f0c001e;

		@IdRes
		public static final int iv_confirm = 0x7f0c001f;

		@IdRes
		public static final int iv_hot_comments_close = 0x7f0c0020;

		@IdRes
		public static final int ll_comment_content = 0x7f0c0021;

		@IdRes
		public static final int ll_loading = 0x7f0c0022;

		@IdRes
		public static final int ll_origin = 0x7f0c0023;

		@IdRes
		public static final int ll_progress_txt = 0x7f0c0024;

		@IdRes
		public static final int ll_relate_car = 0x7f0c0025;

		@IdRes
		public static final int ll_relate_huodong = 0x7f0c0026;

		@IdRes
		public static final int ll_soundtrack = 0x7f0c0027;

		@IdRes
		public static final int recycler_view = 0x7f0c0028;

		@IdRes
		public static final int recycler_view_all_comments = 0x7f0c0029;

		@IdRes
		public static final int recycleview = 0x7f0c002a;

		@IdRes
		public static final int refresh_layout = 0x7f0c002b;

		@IdRes
		public static final int relate_gif_view = 0x7f0c002c;

		@IdRes
		public static final int rl_comment = 0x7f0c002d;

		@IdRes
		public static final int rv_recyleview = 0x7f0c002e;

		@IdRes
		public static final int seek = 0x7f0c002f;

		@IdRes
		public static final int title_bar_hot_comments = 0x7f0c0030;

		@IdRes
		public static final int tv_ad = 0x7f0c0031;

		@IdRes
		public static final int tv_audit = 0x7f0c0032;

		@IdRes
		public static final int tv_comment_content = 0x7f0c0033;

		@IdRes
		public static final int tv_comment_like = 0x7f0c0034;

		@IdRes
		public static final int tv_comment_name = 0x7f0c0035;

		@IdRes
		public static final int tv_comment_time = 0x7f0c0036;

		@IdRes
		public static final int tv_content = 0x7f0c0037;

		@IdRes
		public static final int tv_desc = 0x7f0c0038;

		@IdRes
		public static final int tv_go_choose_cover = 0x7f0c0039;

		@IdRes
		public static final int tv_hot_comments_title = 0x7f0c003a;

		@IdRes
		public static final int tv_join_num = 0x7f0c003b;

		@IdRes
		public static final int tv_name = 0x7f0c003c;

		@IdRes
		public static final int tv_play_times = 0x7f0c003d;

		@IdRes
		public static final int tv_publish = 0x7f0c003e;

		@IdRes
		public static final int tv_relate_car = 0x7f0c003f;

		@IdRes
		public static final int tv_relate_content = 0x7f0c0040;

		@IdRes
		public static final int tv_relate_topic = 0x7f0c0041;

		@IdRes
		public static final int tv_relate_user = 0x7f0c0042;

		@IdRes
		public static final int tv_reward = 0x7f0c0043;

		@IdRes
		public static final int tv_save_draft = 0x7f0c0044;

		@IdRes
		public static final int tv_text_count = 0x7f0c0045;

		@IdRes
		public static final int tv_topic = 0x7f0c0046;

		@IdRes
		public static final int yc_loading_view = 0x7f0c0047;

		@IdRes
		public static final int yc_refreshLayout = 0x7f0c0048;
	}
}
