/*
 * Holds resource identifiers for the live module as compile-time int constants. They are grouped
 * into nested classes by kind: animations, attributes, colors, drawables, view IDs, layouts,
 * strings, styles and styleable indexes. Every field is static final with a literal value, so the
 * constants can appear inside annotations such as the @BindView(R2.id...) fields in
 * LiveOverActivity, which need constant expressions. The support annotations on each field let
 * lint check that a value is passed where that kind of resource is expected. Nothing is computed
 * at runtime.
 */
package com.ralvadex.live;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Has no instance state; callers read its fields by qualified name, as in R2.id.tv_close.
 */
public final class R2 {
	/**
	 * Both animation IDs share the high part 0x7f01 and count up from 0x0001 in name order, so
	 * live_dialog_dismiss is 0x7f010001 and live_dialog_show is 0x7f010002.
	 */
	public static final class anim {
		@AnimRes
		public static final int live_dialog_dismiss = 0x7f010001;

		@AnimRes
		public static final int live_dialog_show = 0x7f010002;
	}


	/**
	 * The order of these five attributes matters because the styleable indexes below follow it:
	 * the attribute with low part n here matches styleable index n - 1.
	 */
	public static final class attr {
		@AttrRes
		public static final int live_civ_border_color = 0x7f040001;

		@AttrRes
		public static final int live_civ_border_overlay = 0x7f040002;

		@AttrRes
		public static final int live_civ_border_width = 0x7f040003;

		@AttrRes
		public static final int live_civ_circle_background_color = 0x7f040004;

		/**
		 * Last of the five attributes, 0x7f040005, paired with styleable index 4.
		 */
		@AttrRes
		public static final int live_civ_fill_color = 0x7f040005;
	}


	/**
	 * Every value in this file is distinct, since each nested class uses its own high part
	 * (0x7f01, 0x7f04, 0x7f06, 0x7f09, 0x7f0c, 0x7f0f, 0x7f15, 0x7f16) and low parts do not repeat
	 * within a class; a new entry has to keep that property.
	 */
	public static final class color {
		@ColorRes
		public static final int live_base_colorSendName = 0x7f060001;

		@ColorRes
		public static final int live_base_colorSendName1 = 0x7f060002;

		@ColorRes
		public static final int live_base_colorSendName2 = 0x7f060003;

		@ColorRes
		public static final int live_base_colorSendName3 = 0x7f060004;

		@ColorRes
		public static final int live_base_colorSendName4 = 0x7f060005;

		@ColorRes
		public static final int live_base_colorSendName5 = 0x7f060006;

		@ColorRes
		public static final int live_base_colorSendName6 = 0x7f060007;

		@ColorRes
		public static final int live_base_colorSendName7 = 0x7f060008;

		@ColorRes
		public static final int live_bg_camera_preview = 0x7f060009;

		@ColorRes
		public static final int live_black_66000000 = 0x7f06000a;

		@ColorRes
		public static final int live_c_222222 = 0x7f06000b;

		@ColorRes
		public static final int live_c_2d2d2d = 0x7f06000c;

		@ColorRes
		public static final int live_c_CCCCCC = 0x7f06000d;

		@ColorRes
		public static final int live_c_EEEEEE = 0x7f06000e;

		@ColorRes
		public static final int live_c_bg_F8F8F8 = 0x7f06000f;

		@ColorRes
		public static final int live_c_bg_FF4B3B = 0x7f060010;

		@ColorRes
		public static final int live_c_tx_A7A7A7 = 0x7f060011;

		@ColorRes
		public static final int live_c_white = 0x7f060012;

		@ColorRes
		public static final int live_colorAccent = 0x7f060013;

		@ColorRes
		public static final int live_colorPrimary = 0x7f060014;

		@ColorRes
		public static final int live_colorPrimaryDark = 0x7f060015;

		/**
		 * Last color, 0x7f060016, which is 22 in decimal and matches the 22 fields of this class,
		 * numbered from 1 without gaps.
		 */
		@ColorRes
		public static final int live_color_ln_1 = 0x7f060016;
	}


	/**
	 * Drawable IDs under 0x7f09, 38 entries running from 0x7f090001 to 0x7f090026 without gaps.
	 */
	public static final class drawable {
		@DrawableRes
		public static final int live_bg_billboard_1 = 0x7f090001;

		@DrawableRes
		public static final int live_bg_billboard_2 = 0x7f090002;

		@DrawableRes
		public static final int live_d_base_skin_drawable_identify_v = 0x7f090003;

		@DrawableRes
		public static final int live_d_base_skin_drawable_identify_v_night = 0x7f090004;

		@DrawableRes
		public static final int live_d_bg_live_msg_item_shape = 0x7f090005;

		@DrawableRes
		public static final int live_d_black_close = 0x7f090006;

		@DrawableRes
		public static final int live_d_black_next = 0x7f090007;

		@DrawableRes
		public static final int live_d_camera = 0x7f090008;

		@DrawableRes
		public static final int live_d_connect = 0x7f090009;

		@DrawableRes
		public static final int live_d_dialog_bottom_bg = 0x7f09000a;

		@DrawableRes
		public static final int live_d_dialog_bottom_bg_dark = 0x7f09000b;

		@DrawableRes
		public static final int live_d_dialog_rectangle_corners_white_shape = 0x7f09000c;

		@DrawableRes
		public static final int live_d_flash_light_close = 0x7f09000d;

		@DrawableRes
		public static final int live_d_flash_light_open = 0x7f09000e;

		@DrawableRes
		public static final int live_d_flash_light_selector = 0x7f09000f;

		@DrawableRes
		public static final int live_d_head_portrait = 0x7f090010;

		@DrawableRes
		public static final int live_d_log_colse = 0x7f090011;

		@DrawableRes
		public static final int live_d_log_open = 0x7f090012;

		@DrawableRes
		public static final int live_d_log_selector = 0x7f090013;

		@DrawableRes
		public static final int live_d_over_bg = 0x7f090014;

		@DrawableRes
		public static final int live_d_pusher_pause = 0x7f090015;

		@DrawableRes
		public static final int live_d_pusher_play = 0x7f090016;

		@DrawableRes
		public static final int live_d_pusher_play_selector = 0x7f090017;

		@DrawableRes
		public static final int live_d_rectangle_corners_black_shape = 0x7f090018;

		@DrawableRes
		public static final int live_d_rectangle_corners_gray_shape = 0x7f090019;

		@DrawableRes
		public static final int live_d_rectangle_corners_red_shape = 0x7f09001a;

		@DrawableRes
		public static final int live_d_rectangle_corners_white_shape = 0x7f09001b;

		@DrawableRes
		public static final int live_d_voice_close = 0x7f09001c;

		@DrawableRes
		public static final int live_d_voice_open = 0x7f09001d;

		@DrawableRes
		public static final int live_d_voice_selector = 0x7f09001e;

		@DrawableRes
		public static final int live_d_watermark = 0x7f09001f;

		@DrawableRes
		public static final int live_d_white_close = 0x7f090020;

		@DrawableRes
		public static final int live_ic_launcher_background = 0x7f090021;

		@DrawableRes
		public static final int live_ico_closepng = 0x7f090022;

		@DrawableRes
		public static final int live_ico_reconnnect = 0x7f090023;

		@DrawableRes
		public static final int live_ico_refresh = 0x7f090024;

		@DrawableRes
		public static final int live_ico_refresh_landscape = 0x7f090025;

		@DrawableRes
		public static final int live_icon_cars = 0x7f090026;
	}


	/**
	 * View IDs used with ButterKnife, for example R2.id.tv_close for LiveOverActivity's close
	 * button field. Values run from 0x7f0c0001 to 0x7f0c0033 (51 entries) and mostly follow name
	 * order, but tv_exit, tv_go_on and tv_tips come after view_brick, so no ID can be derived from
	 * another by its position.
	 */
	public static final class id {
		@IdRes
		public static final int brick_line = 0x7f0c0001;

		@IdRes
		public static final int bt_negative = 0x7f0c0002;

		@IdRes
		public static final int bt_positive = 0x7f0c0003;

		@IdRes
		public static final int btn_billboard_cancel = 0x7f0c0004;

		@IdRes
		public static final int btn_billboard_reset = 0x7f0c0005;

		@IdRes
		public static final int btn_board_set = 0x7f0c0006;

		@IdRes
		public static final int cb_flash_light = 0x7f0c0007;

		@IdRes
		public static final int cb_log = 0x7f0c0008;

		@IdRes
		public static final int cb_play = 0x7f0c0009;

		@IdRes
		public static final int cb_switch_camera = 0x7f0c000a;

		@IdRes
		public static final int cb_voice = 0x7f0c000b;

		@IdRes
		public static final int fl_cars = 0x7f0c000c;

		@IdRes
		public static final int guideline_bt_group = 0x7f0c000d;

		@IdRes
		public static final int iv_avatar = 0x7f0c000e;

		@IdRes
		public static final int iv_close = 0x7f0c000f;

		@IdRes
		public static final int iv_retry_connect = 0x7f0c0010;

		@IdRes
		public static final int listview = 0x7f0c0011;

		@IdRes
		public static final int live_lly_start = 0x7f0c0012;

		@IdRes
		public static final int live_rl_top_info = 0x7f0c0013;

		@IdRes
		public static final int ll_content = 0x7f0c0014;

		@IdRes
		public static final int lv_options = 0x7f0c0015;

		@IdRes
		public static final int menu_options_ly = 0x7f0c0016;

		@IdRes
		public static final int refreshLayout = 0x7f0c0017;

		@IdRes
		public static final int rg_params = 0x7f0c0018;

		@IdRes
		public static final int rg_style = 0x7f0c0019;

		@IdRes
		public static final int rl_billboard = 0x7f0c001a;

		@IdRes
		public static final int rv_msg_list = 0x7f0c001b;

		@IdRes
		public static final int seekbar_progress = 0x7f0c001c;

		@IdRes
		public static final int text_audience_number = 0x7f0c001d;

		@IdRes
		public static final int text_msg = 0x7f0c001e;

		@IdRes
		public static final int text_recore_time = 0x7f0c001f;

		@IdRes
		public static final int tv_audience_number = 0x7f0c0020;

		@IdRes
		public static final int tv_billboard = 0x7f0c0021;

		@IdRes
		public static final int tv_cancel = 0x7f0c0022;

		@IdRes
		public static final int tv_cars_num = 0x7f0c0023;

		@IdRes
		public static final int tv_close = 0x7f0c0024;

		@IdRes
		public static final int tv_commend = 0x7f0c0025;

		@IdRes
		public static final int tv_comment = 0x7f0c0026;

		@IdRes
		public static final int tv_live_status = 0x7f0c0027;

		@IdRes
		public static final int tv_live_title = 0x7f0c0028;

		@IdRes
		public static final int tv_live_total_time = 0x7f0c0029;

		@IdRes
		public static final int tv_option_title = 0x7f0c002a;

		@IdRes
		public static final int tv_params_name = 0x7f0c002b;

		@IdRes
		public static final int tv_seekbar = 0x7f0c002c;

		@IdRes
		public static final int tv_text = 0x7f0c002d;

		@IdRes
		public static final int tv_titile = 0x7f0c002e;

		@IdRes
		public static final int video_view = 0x7f0c002f;

		@IdRes
		public static final int view_brick = 0x7f0c0030;

		/**
		 * Placed after view_brick rather than in name order, taking the next value, 0x7f0c0031.
		 */
		@IdRes
		public static final int tv_exit = 0x7f0c0031;

		@IdRes
		public static final int tv_go_on = 0x7f0c0032;

		@IdRes
		public static final int tv_tips = 0x7f0c0033;
	}


	/**
	 * Layout IDs under 0x7f0f; LiveOverActivity inflates live_activity_live_over_layout through
	 * R.layout, not through this class.
	 */
	public static final class layout {
		@LayoutRes
		public static final int live_activity_exit_live_dialog_layout = 0x7f0f0001;

		@LayoutRes
		public static final int live_activity_live_over_layout = 0x7f0f0002;

		@LayoutRes
		public static final int live_activity_pusher_layout = 0x7f0f0003;

		@LayoutRes
		public static final int live_activity_pusher_layout_vertial = 0x7f0f0004;

		@LayoutRes
		public static final int live_bottom_dialog = 0x7f0f0005;

		@LayoutRes
		public static final int live_bottom_dialog_item = 0x7f0f0006;

		@LayoutRes
		public static final int live_v_item_live_msg = 0x7f0f0007;

		@LayoutRes
		public static final int live_v_msg_list_layout = 0x7f0f0008;

		@LayoutRes
		public static final int live_view_beauty_panel = 0x7f0f0009;

		@LayoutRes
		public static final int live_yc_options_layout = 0x7f0f000a;
	}


	/**
	 * String IDs under 0x7f15, fourteen entries in name order from 0x7f150001 to 0x7f15000e.
	 */
	public static final class string {
		@StringRes
		public static final int live_are_you_sure_exit = 0x7f150001;

		@StringRes
		public static final int live_audience_number = 0x7f150002;

		@StringRes
		public static final int live_cancel = 0x7f150003;

		@StringRes
		public static final int live_click_bt_start_push = 0x7f150004;

		@StringRes
		public static final int live_finish_live = 0x7f150005;

		@StringRes
		public static final int live_go_on_push = 0x7f150006;

		@StringRes
		public static final int live_i_know = 0x7f150007;

		@StringRes
		public static final int live_live_duration = 0x7f150008;

		@StringRes
		public static final int live_pusher_has_been_paused = 0x7f150009;

		@StringRes
		public static final int live_refresh = 0x7f15000a;

		@StringRes
		public static final int live_refresh_activity_alert = 0x7f15000b;

		@StringRes
		public static final int live_refresh_limit_alert = 0x7f15000c;

		@StringRes
		public static final int live_sure_to_mute = 0x7f15000d;

		@StringRes
		public static final int live_to_mute = 0x7f15000e;
	}


	/**
	 * Style IDs use high part 0x7f16, one above the string block's 0x7f15, so the two sets cannot
	 * collide.
	 */
	public static final class style {
		@StyleRes
		public static final int live_dialog_animation = 0x7f160001;

		@StyleRes
		public static final int live_libadapter_bottom_dialog = 0x7f160002;
	}


	/**
	 * Styleable values are positions 0 to 4, not resource IDs, so they are small ints rather than
	 * 0x7f values. Index i names the attribute whose low part is i + 1; for example,
	 * live_civ_border_width is index 2 here and 0x7f040003 in attr. Reordering one class alone
	 * would break this pairing.
	 */
	public static final class styleable {
		@StyleableRes
		public static final int Live_CircleImageView_live_civ_border_color = 0;

		@StyleableRes
		public static final int Live_CircleImageView_live_civ_border_overlay = 1;

		@StyleableRes
		public static final int Live_CircleImageView_live_civ_border_width = 2;

		@StyleableRes
		public static final int Live_CircleImageView_live_civ_circle_background_color = 3;

		@StyleableRes
		public static final int Live_CircleImageView_live_civ_fill_color = 4;
	}


}
