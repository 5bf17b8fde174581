package com.drarono.elita_lib;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int bmg = 0x7f0c0001;

		@IdRes
		public static final int drawing_view_container = 0x7f0c0002;

		@IdRes
		public static final int elita_appearance_contrast_bottom_empty_tv = 0x7f0c0003;

		@IdRes
		public static final int elita_appearance_contrast_bottom_img = 0x7f0c0004;

		@IdRes
		public static final int elita_appearance_contrast_bottom_ll = 0x7f0c0005;

		@IdRes
		public static final int elita_appearance_contrast_bottom_tv = 0x7f0c0006;

		@IdRes
		public static final int elita_appearance_contrast_finish = 0x7f0c0007;

		@IdRes
		public static final int elita_appearance_contrast_top_empty_tv = 0x7f0c0008;

		@IdRes
		public static final int elita_appearance_contrast_top_img = 0x7f0c0009;

		@IdRes
		public static final int elita_appearance_contrast_top_ll = 0x7f0c000a;

		@IdRes
		public static final int elita_appearance_contrast_top_tv = 0x7f0c000b;

		@IdRes
		public static final int elita_article_content_tv = 0x7f0c000c;

		@IdRes
		public static final int elita_article_img = 0x7f0c000d;

		@IdRes
		public static final int elita_article_rl = 0x7f0c000e;

		@IdRes
		public static final int elita_article_title_tv = 0x7f0c000f;

		@IdRes
		public static final int elita_bv = 0x7f0c0010;

		@IdRes
		public static final int elita_camera_again_ll = 0x7f0c0011;

		@IdRes
		public static final int elita_camera_no_car_back = 0x7f0c0012;

		@IdRes
		public static final int elita_camera_no_car_rl = 0x7f0c0013;

		@IdRes
		public static final int elita_camera_rv = 0x7f0c0014;

		@IdRes
		public static final int elita_close_sticker_list = 0x7f0c0015;

		@IdRes
		public static final int elita_common_web_view = 0x7f0c0016;

		@IdRes
		public static final int elita_compare_left_el = 0x7f0c0017;

		@IdRes
		public static final int elita_compare_the_models_avatar = 0x7f0c0018;

		@IdRes
		public static final int elita_compare_the_models_layout = 0x7f0c0019;

		@IdRes
		public static final int elita_compare_the_models_right_rv = 0x7f0c001a;

		@IdRes
		public static final int elita_garage_pager = 0x7f0c001b;

		@IdRes
		public static final int elita_ip_logo = 0x7f0c001c;

		@IdRes
		public static final int elita_ip_tv = 0x7f0c001d;

		@IdRes
		public static final int elita_is_not_net_btn = 0x7f0c001e;

		@IdRes
		public static final int elita_is_not_net_ll = 0x7f0c001f;

		@IdRes
		public static final int elita_layout_xiao_ai_hint = 0x7f0c0020;

		@IdRes
		public static final int elita_main_tool_bar = 0x7f0c0021;

		@IdRes
		public static final int elita_main_top_avatar = 0x7f0c0022;

		@IdRes
		public static final int elita_main_voice = 0x7f0c0023;

		@IdRes
		public static final int elita_rl_main = 0x7f0c0024;

		@IdRes
		public static final int elita_rl_pic = 0x7f0c0025;

		@IdRes
		public static final int elita_rl_rcv_card = 0x7f0c0026;

		@IdRes
		public static final int elita_sticker_applets_ll = 0x7f0c0027;

		@IdRes
		public static final int elita_sticker_download_iv = 0x7f0c0028;

		@IdRes
		public static final int elita_sticker_finish_iv = 0x7f0c0029;

		@IdRes
		public static final int elita_sticker_line = 0x7f0c002a;

		@IdRes
		public static final int elita_sticker_look_car_btn = 0x7f0c002b;

		@IdRes
		public static final int elita_title = 0x7f0c002c;

		@IdRes
		public static final int elita_tv_result = 0x7f0c002d;

		@IdRes
		public static final int elita_videoContainer = 0x7f0c002e;

		@IdRes
		public static final int elita_video_item_categoryname = 0x7f0c002f;

		@IdRes
		public static final int elita_video_item_play_count = 0x7f0c0030;

		@IdRes
		public static final int elita_video_item_title = 0x7f0c0031;

		@IdRes
		public static final int elita_video_list_rv = 0x7f0c0032;

		@IdRes
		public static final int elita_video_list_swipeLayout = 0x7f0c0033;

		@IdRes
		public static final int elita_video_list_title_bar = 0x7f0c0034;

		@IdRes
		public static final int elita_video_rl = 0x7f0c0035;

		@IdRes
		public static final int elita_video_top_title = 0x7f0c0036;

		@IdRes
		public static final int elita_view_bmg = 0x7f0c0037;

		@IdRes
		public static final int elita_voice_btn = 0x7f0c0038;

		@IdRes
		public static final int elita_voiceview_configure = 0x7f0c0039;

		@IdRes
		public static final int elita_voiceview_textchat = 0x7f0c003a;

		@IdRes
		public static final int elita_web_view = 0x7f0c003b;

		@IdRes
		public static final int horizontalLayout = 0x7f0c003c;

		@IdRes
		public static final int iv_close = 0x7f0c003d;

		@IdRes
		public static final int jigsaw_rcy = 0x7f0c003e;

		@IdRes
		public static final int tab_layout = 0x7f0c003f;

		@IdRes
		public static final int titleBar = 0x7f0c0040;

		@IdRes
		public static final int title_bar = 0x7f0c0041;

		@IdRes
		public static final int vp = 0x7f0c0042;
	}
}
