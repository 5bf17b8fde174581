package com.ralvadex.interaction;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int bt_music = 0x7f0c0001;

		@IdRes
		public static final int btn_beauty = 0x7f0c0002;

		@IdRes
		public static final int btn_confirm = 0x7f0c0003;

		@IdRes
		public static final int btn_delete_last_part = 0x7f0c0004;

		@IdRes
		public static final int btn_switch_camera = 0x7f0c0005;

		@IdRes
		public static final int btn_torch = 0x7f0c0006;

		@IdRes
		public static final int cb_local = 0x7f0c0007;

		@IdRes
		public static final int compose_record_btn = 0x7f0c0008;

		@IdRes
		public static final int container_smart = 0x7f0c0009;

		@IdRes
		public static final int editer_tv_cover = 0x7f0c000a;

		@IdRes
		public static final int editer_tv_filter = 0x7f0c000b;

		@IdRes
		public static final int et_share = 0x7f0c000c;

		@IdRes
		public static final int filter_rv_list = 0x7f0c000d;

		@IdRes
		public static final int frame = 0x7f0c000e;

		@IdRes
		public static final int framelayout = 0x7f0c000f;

		@IdRes
		public static final int interaction_backcamera = 0x7f0c0010;

		@IdRes
		public static final int interaction_car_close_iv = 0x7f0c0011;

		@IdRes
		public static final int interaction_iv_back = 0x7f0c0012;

		@IdRes
		public static final int interaction_loading_view = 0x7f0c0013;

		@IdRes
		public static final int interaction_topic_close_iv = 0x7f0c0014;

		@IdRes
		public static final int interaction_tv_bottom_title = 0x7f0c0015;

		@IdRes
		public static final int interaction_tv_cancel = 0x7f0c0016;

		@IdRes
		public static final int interaction_tv_return_editor = 0x7f0c0017;

		@IdRes
		public static final int interaction_tv_title = 0x7f0c0018;

		@IdRes
		public static final int iv_album = 0x7f0c0019;

		@IdRes
		public static final int iv_back = 0x7f0c001a;

		@IdRes
		public static final int iv_base = 0x7f0c001b;

		@IdRes
		public static final int iv_close = 0x7f0c001c;

		@IdRes
		public static final int iv_confirm = 0x7f0c001d;

		@IdRes
		public static final int iv_cover = 0x7f0c001e;

		@IdRes
		public static final int iv_video = 0x7f0c001f;

		@IdRes
		public static final int ll_operate = 0x7f0c0020;

		@IdRes
		public static final int ll_record = 0x7f0c0021;

		@IdRes
		public static final int ll_relate_car = 0x7f0c0022;

		@IdRes
		public static final int ll_relate_huodong = 0x7f0c0023;

		@IdRes
		public static final int lottie_view = 0x7f0c0024;

		@IdRes
		public static final int progress_view = 0x7f0c0025;

		@IdRes
		public static final int recycler_view = 0x7f0c0026;

		@IdRes
		public static final int refresh_layout = 0x7f0c0027;

		@IdRes
		public static final int rl_opt = 0x7f0c0028;

		@IdRes
		public static final int rv_hot_topics = 0x7f0c0029;

		@IdRes
		public static final int seek_bar = 0x7f0c002a;

		@IdRes
		public static final int tV_cofirm_delete = 0x7f0c002b;

		@IdRes
		public static final int tv_audit = 0x7f0c002c;

		@IdRes
		public static final int tv_filter = 0x7f0c002d;

		@IdRes
		public static final int tv_image_name = 0x7f0c002e;

		@IdRes
		public static final int tv_play_times = 0x7f0c002f;

		@IdRes
		public static final int tv_publish = 0x7f0c0030;

		@IdRes
		public static final int tv_relate_car = 0x7f0c0031;

		@IdRes
		public static final int tv_relate_topic = 0x7f0c0032;

		@IdRes
		public static final int tv_save_draft = 0x7f0c0033;

		@IdRes
		public static final int tv_time = 0x7f0c0034;

		@IdRes
		public static final int tv_tips = 0x7f0c0035;

		@IdRes
		public static final int video_view = 0x7f0c0036;
	}
}
