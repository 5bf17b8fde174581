package com.ralvadex.interaction.forum;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int back = 0x7f0c0001;

		@IdRes
		public static final int bp_refresh = 0x7f0c0002;

		@IdRes
		public static final int comment_bottom_nav = 0x7f0c0003;

		@IdRes
		public static final int common_ll_root = 0x7f0c0004;

		@IdRes
		public static final int cover_view = 0x7f0c0005;

		@IdRes
		public static final int drawerlayout = 0x7f0c0006;

		@IdRes
		public static final int emoji_panel_ll = 0x7f0c0007;

		@IdRes
		public static final int fl_top = 0x7f0c0008;

		@IdRes
		public static final int forum_back_icon = 0x7f0c0009;

		@IdRes
		public static final int forum_ban_reply_layout = 0x7f0c000a;

		@IdRes
		public static final int forum_ban_reply_layout_delete_all_reply = 0x7f0c000b;

		@IdRes
		public static final int forum_ban_reply_layout_delete_all_reply_content = 0x7f0c000c;

		@IdRes
		public static final int forum_ban_reply_layout_delete_reply = 0x7f0c000d;

		@IdRes
		public static final int forum_ban_reply_without = 0x7f0c000e;

		@IdRes
		public static final int forum_bp_refresh = 0x7f0c000f;

		@IdRes
		public static final int forum_cancel = 0x7f0c0010;

		@IdRes
		public static final int forum_cg_rv = 0x7f0c0011;

		@IdRes
		public static final int forum_choose_float_tip_tv = 0x7f0c0012;

		@IdRes
		public static final int forum_close_icon = 0x7f0c0013;

		@IdRes
		public static final int forum_clue_content = 0x7f0c0014;

		@IdRes
		public static final int forum_container_smart = 0x7f0c0015;

		@IdRes
		public static final int forum_create_topic_ll = 0x7f0c0016;

		@IdRes
		public static final int forum_day = 0x7f0c0017;

		@IdRes
		public static final int forum_definition = 0x7f0c0018;

		@IdRes
		public static final int forum_detail_from_icon = 0x7f0c0019;

		@IdRes
		public static final int forum_detail_from_layout = 0x7f0c001a;

		@IdRes
		public static final int forum_detail_top_icon = 0x7f0c001b;

		@IdRes
		public static final int forum_detail_top_name = 0x7f0c001c;

		@IdRes
		public static final int forum_digest_tv = 0x7f0c001d;

		@IdRes
		public static final int forum_driving_license_image = 0x7f0c001e;

		@IdRes
		public static final int forum_driving_license_image_close = 0x7f0c001f;

		@IdRes
		public static final int forum_driving_license_image_content = 0x7f0c0020;

		@IdRes
		public static final int forum_driving_license_parent_content = 0x7f0c0021;

		@IdRes
		public static final int forum_driving_license_upload_content = 0x7f0c0022;

		@IdRes
		public static final int forum_et_apply_for_reason = 0x7f0c0023;

		@IdRes
		public static final int forum_et_apply_for_user_email = 0x7f0c0024;

		@IdRes
		public static final int forum_et_apply_for_user_id_card = 0x7f0c0025;

		@IdRes
		public static final int forum_et_apply_for_user_location_detail = 0x7f0c0026;

		@IdRes
		public static final int forum_et_apply_for_user_phone_number = 0x7f0c0027;

		@IdRes
		public static final int forum_et_apply_for_user_qq = 0x7f0c0028;

		@IdRes
		public static final int forum_et_apply_for_user_real_name = 0x7f0c0029;

		@IdRes
		public static final int forum_et_city = 0x7f0c002a;

		@IdRes
		public static final int forum_et_join_people = 0x7f0c002b;

		@IdRes
		public static final int forum_et_message = 0x7f0c002c;

		@IdRes
		public static final int forum_et_number = 0x7f0c002d;

		@IdRes
		public static final int forum_et_position = 0x7f0c002e;

		@IdRes
		public static final int forum_et_qq = 0x7f0c002f;

		@IdRes
		public static final int forum_et_reason = 0x7f0c0030;

		@IdRes
		public static final int forum_et_search = 0x7f0c0031;

		@IdRes
		public static final int forum_et_spend = 0x7f0c0032;

		@IdRes
		public static final int forum_et_telephone = 0x7f0c0033;

		@IdRes
		public static final int forum_et_username = 0x7f0c0034;

		@IdRes
		public static final int forum_find_collect_content = 0x7f0c0035;

		@IdRes
		public static final int forum_find_recently_viewed_content = 0x7f0c0036;

		@IdRes
		public static final int forum_find_recommend_to_you_content = 0x7f0c0037;

		@IdRes
		public static final int forum_find_search_content = 0x7f0c0038;

		@IdRes
		public static final int forum_fl_essence_root = 0x7f0c0039;

		@IdRes
		public static final int forum_fl_title = 0x7f0c003a;

		@IdRes
		public static final int forum_group_choose_quick_index = 0x7f0c003b;

		@IdRes
		public static final int forum_hot_post_rv = 0x7f0c003c;

		@IdRes
		public static final int forum_identity_image = 0x7f0c003d;

		@IdRes
		public static final int forum_identity_image_close = 0x7f0c003e;

		@IdRes
		public static final int forum_identity_image_content = 0x7f0c003f;

		@IdRes
		public static final int forum_identity_parent_content = 0x7f0c0040;

		@IdRes
		public static final int forum_identity_upload_image_content = 0x7f0c0041;

		@IdRes
		public static final int forum_image_container = 0x7f0c0042;

		@IdRes
		public static final int forum_image_content = 0x7f0c0043;

		@IdRes
		public static final int forum_image_tip = 0x7f0c0044;

		@IdRes
		public static final int forum_iv_back = 0x7f0c0045;

		@IdRes
		public static final int forum_iv_car_covert = 0x7f0c0046;

		@IdRes
		public static final int forum_iv_change = 0x7f0c0047;

		@IdRes
		public static final int forum_iv_close = 0x7f0c0048;

		@IdRes
		public static final int forum_iv_close_empty = 0x7f0c0049;

		@IdRes
		public static final int forum_iv_close_pop = 0x7f0c004a;

		@IdRes
		public static final int forum_iv_del = 0x7f0c004b;

		@IdRes
		public static final int forum_iv_emotion = 0x7f0c004c;

		@IdRes
		public static final int forum_iv_rotation = 0x7f0c004d;

		@IdRes
		public static final int forum_iv_rotation_pic = 0x7f0c004e;

		@IdRes
		public static final int forum_iv_select_photo = 0x7f0c004f;

		@IdRes
		public static final int forum_iv_sort = 0x7f0c0050;

		@IdRes
		public static final int forum_job_image = 0x7f0c0051;

		@IdRes
		public static final int forum_job_image_close_icon = 0x7f0c0052;

		@IdRes
		public static final int forum_job_image_content = 0x7f0c0053;

		@IdRes
		public static final int forum_job_parent_content = 0x7f0c0054;

		@IdRes
		public static final int forum_job_upload_image_content = 0x7f0c0055;

		@IdRes
		public static final int forum_ll_emotion = 0x7f0c0056;

		@IdRes
		public static final int forum_ll_sort_hint = 0x7f0c0057;

		@IdRes
		public static final int forum_ll_sort_layer_hint = 0x7f0c0058;

		@IdRes
		public static final int forum_loading_container = 0x7f0c0059;

		@IdRes
		public static final int forum_loading_content = 0x7f0c005a;

		@IdRes
		public static final int forum_loading_view = 0x7f0c005b;

		@IdRes
		public static final int forum_make_sure = 0x7f0c005c;

		@IdRes
		public static final int forum_mirco_emoji_ll = 0x7f0c005d;

		@IdRes
		public static final int forum_multi_tv_count = 0x7f0c005e;

		@IdRes
		public static final int forum_navigation_view = 0x7f0c005f;

		@IdRes
		public static final int forum_nv_title = 0x7f0c0060;

		@IdRes
		public static final int forum_people_car_image = 0x7f0c0061;

		@IdRes
		public static final int forum_people_car_image_close_icon = 0x7f0c0062;

		@IdRes
		public static final int forum_people_car_image_content = 0x7f0c0063;

		@IdRes
		public static final int forum_people_car_parent_content = 0x7f0c0064;

		@IdRes
		public static final int forum_people_car_upload_image_content = 0x7f0c0065;

		@IdRes
		public static final int forum_permission_close = 0x7f0c0066;

		@IdRes
		public static final int forum_permission_content = 0x7f0c0067;

		@IdRes
		public static final int forum_permission_reason_layout = 0x7f0c0068;

		@IdRes
		public static final int forum_permission_top_content = 0x7f0c0069;

		@IdRes
		public static final int forum_permission_top_sure = 0x7f0c006a;

		@IdRes
		public static final int forum_permission_top_title = 0x7f0c006b;

		@IdRes
		public static final int forum_rb_all = 0x7f0c006c;

		@IdRes
		public static final int forum_rb_forumdigest = 0x7f0c006d;

		@IdRes
		public static final int forum_rb_offline = 0x7f0c006e;

		@IdRes
		public static final int forum_rb_online = 0x7f0c006f;

		@IdRes
		public static final int forum_recycle = 0x7f0c0070;

		@IdRes
		public static final int forum_refresh_layout = 0x7f0c0071;

		@IdRes
		public static final int forum_reply_title_cover = 0x7f0c0072;

		@IdRes
		public static final int forum_rg_noun = 0x7f0c0073;

		@IdRes
		public static final int forum_rg_verb = 0x7f0c0074;

		@IdRes
		public static final int forum_rigth_car_rl = 0x7f0c0075;

		@IdRes
		public static final int forum_rigth_tv_title = 0x7f0c0076;

		@IdRes
		public static final int forum_rl_list = 0x7f0c0077;

		@IdRes
		public static final int forum_rl_right = 0x7f0c0078;

		@IdRes
		public static final int forum_rl_root = 0x7f0c0079;

		@IdRes
		public static final int forum_rlv = 0x7f0c007a;

		@IdRes
		public static final int forum_rv = 0x7f0c007b;

		@IdRes
		public static final int forum_rv_choice_reason = 0x7f0c007c;

		@IdRes
		public static final int forum_rv_covert_search_topic = 0x7f0c007d;

		@IdRes
		public static final int forum_rv_digest_tag = 0x7f0c007e;

		@IdRes
		public static final int forum_rv_manager = 0x7f0c007f;

		@IdRes
		public static final int forum_rv_notify = 0x7f0c0080;

		@IdRes
		public static final int forum_rv_pics = 0x7f0c0081;

		@IdRes
		public static final int forum_rv_topic = 0x7f0c0082;

		@IdRes
		public static final int forum_self = 0x7f0c0083;

		@IdRes
		public static final int forum_steer_image = 0x7f0c0084;

		@IdRes
		public static final int forum_steer_image_close = 0x7f0c0085;

		@IdRes
		public static final int forum_steer_image_content = 0x7f0c0086;

		@IdRes
		public static final int forum_steer_parent_content = 0x7f0c0087;

		@IdRes
		public static final int forum_steer_upload_image_content = 0x7f0c0088;

		@IdRes
		public static final int forum_submit_icon = 0x7f0c0089;

		@IdRes
		public static final int forum_tab = 0x7f0c008a;

		@IdRes
		public static final int forum_tab_layout = 0x7f0c008b;

		@IdRes
		public static final int forum_tablayout = 0x7f0c008c;

		@IdRes
		public static final int forum_three = 0x7f0c008d;

		@IdRes
		public static final int forum_time_rl = 0x7f0c008e;

		@IdRes
		public static final int forum_tv_apply_for_name = 0x7f0c008f;

		@IdRes
		public static final int forum_tv_apply_for_user_job = 0x7f0c0090;

		@IdRes
		public static final int forum_tv_apply_for_user_location = 0x7f0c0091;

		@IdRes
		public static final int forum_tv_apply_for_user_name = 0x7f0c0092;

		@IdRes
		public static final int forum_tv_ask_price = 0x7f0c0093;

		@IdRes
		public static final int forum_tv_cancel_rotation = 0x7f0c0094;

		@IdRes
		public static final int forum_tv_car_down_price = 0x7f0c0095;

		@IdRes
		public static final int forum_tv_car_name = 0x7f0c0096;

		@IdRes
		public static final int forum_tv_car_price = 0x7f0c0097;

		@IdRes
		public static final int forum_tv_choice = 0x7f0c0098;

		@IdRes
		public static final int forum_tv_confirm_rotation = 0x7f0c0099;

		@IdRes
		public static final int forum_tv_ensure = 0x7f0c009a;

		@IdRes
		public static final int forum_tv_gender_boy = 0x7f0c009b;

		@IdRes
		public static final int forum_tv_gender_girl = 0x7f0c009c;

		@IdRes
		public static final int forum_tv_next = 0x7f0c009d;

		@IdRes
		public static final int forum_tv_notify = 0x7f0c009e;

		@IdRes
		public static final int forum_tv_noun = 0x7f0c009f;

		@IdRes
		public static final int forum_tv_phone = 0x7f0c00a0;

		@IdRes
		public static final int forum_tv_post_info_hint = 0x7f0c00a1;

		@IdRes
		public static final int forum_tv_post_title = 0x7f0c00a2;

		@IdRes
		public static final int forum_tv_posts_info = 0x7f0c00a3;

		@IdRes
		public static final int forum_tv_public_submit = 0x7f0c00a4;

		@IdRes
		public static final int forum_tv_reason = 0x7f0c00a5;

		@IdRes
		public static final int forum_tv_save_time = 0x7f0c00a6;

		@IdRes
		public static final int forum_tv_saved_title = 0x7f0c00a7;

		@IdRes
		public static final int forum_tv_sign_time_end = 0x7f0c00a8;

		@IdRes
		public static final int forum_tv_sort = 0x7f0c00a9;

		@IdRes
		public static final int forum_tv_time_end = 0x7f0c00aa;

		@IdRes
		public static final int forum_tv_time_start = 0x7f0c00ab;

		@IdRes
		public static final int forum_tv_title = 0x7f0c00ac;

		@IdRes
		public static final int forum_tv_topic = 0x7f0c00ad;

		@IdRes
		public static final int forum_tv_topic_name = 0x7f0c00ae;

		@IdRes
		public static final int forum_tv_verb = 0x7f0c00af;

		@IdRes
		public static final int forum_viewpager = 0x7f0c00b0;

		@IdRes
		public static final int forum_vp_hot = 0x7f0c00b1;

		@IdRes
		public static final int forum_vp_manager = 0x7f0c00b2;

		@IdRes
		public static final int forum_week = 0x7f0c00b3;

		@IdRes
		public static final int interaction_bp_refresh = 0x7f0c00b4;

		@IdRes
		public static final int interaction_community_cancel_tv = 0x7f0c00b5;

		@IdRes
		public static final int interaction_community_car_list = 0x7f0c00b6;

		@IdRes
		public static final int interaction_community_content_loading = 0x7f0c00b7;

		@IdRes
		public static final int interaction_community_done_tv = 0x7f0c00b8;

		@IdRes
		public static final int interaction_community_iv_select_photo = 0x7f0c00b9;

		@IdRes
		public static final int interaction_community_loading_view = 0x7f0c00ba;

		@IdRes
		public static final int interaction_community_recyclerView_topic = 0x7f0c00bb;

		@IdRes
		public static final int interaction_community_refreshLayout = 0x7f0c00bc;

		@IdRes
		public static final int interaction_community_rv = 0x7f0c00bd;

		@IdRes
		public static final int interaction_community_topic_list = 0x7f0c00be;

		@IdRes
		public static final int interaction_community_topic_submit = 0x7f0c00bf;

		@IdRes
		public static final int interaction_communityloading_view = 0x7f0c00c0;

		@IdRes
		public static final int interaction_evaluation_tv_tag_go_public_serial_latest = 0x7f0c00c1;

		@IdRes
		public static final int interaction_forum_fl_root = 0x7f0c00c2;

		@IdRes
		public static final int interaction_forum_iv_back = 0x7f0c00c3;

		@IdRes
		public static final int interaction_forum_iv_more = 0x7f0c00c4;

		@IdRes
		public static final int interaction_forum_loading_view = 0x7f0c00c5;

		@IdRes
		public static final int interaction_forum_rv_daily = 0x7f0c00c6;

		@IdRes
		public static final int interaction_forum_ti_tab = 0x7f0c00c7;

		@IdRes
		public static final int interaction_forum_vp_post = 0x7f0c00c8;

		@IdRes
		public static final int interaction_rv_photo_lists = 0x7f0c00c9;

		@IdRes
		public static final int iv_change_panel = 0x7f0c00ca;

		@IdRes
		public static final int iv_cover = 0x7f0c00cb;

		@IdRes
		public static final int llDigestFooter = 0x7f0c00cc;

		@IdRes
		public static final int ll_footer = 0x7f0c00cd;

		@IdRes
		public static final int ll_footer_empty = 0x7f0c00ce;

		@IdRes
		public static final int ll_time = 0x7f0c00cf;

		@IdRes
		public static final int loading_container = 0x7f0c00d0;

		@IdRes
		public static final int loading_view = 0x7f0c00d1;

		@IdRes
		public static final int msg_cg_group_fl = 0x7f0c00d2;

		@IdRes
		public static final int np1 = 0x7f0c00d3;

		@IdRes
		public static final int np2 = 0x7f0c00d4;

		@IdRes
		public static final int np3 = 0x7f0c00d5;

		@IdRes
		public static final int pull_refresh_view = 0x7f0c00d6;

		@IdRes
		public static final int recyclerview_post_detail = 0x7f0c00d7;

		@IdRes
		public static final int refreshLayout = 0x7f0c00d8;

		@IdRes
		public static final int refresh_layout = 0x7f0c00d9;

		@IdRes
		public static final int rl_ask = 0x7f0c00da;

		@IdRes
		public static final int rl_collect = 0x7f0c00db;

		@IdRes
		public static final int rl_footer = 0x7f0c00dc;

		@IdRes
		public static final int rl_question = 0x7f0c00dd;

		@IdRes
		public static final int rlv = 0x7f0c00de;

		@IdRes
		public static final int sl_footer = 0x7f0c00df;

		@IdRes
		public static final int tab_layout = 0x7f0c00e0;

		@IdRes
		public static final int tv_count = 0x7f0c00e1;

		@IdRes
		public static final int tv_name = 0x7f0c00e2;

		@IdRes
		public static final int viewpager = 0x7f0c00e3;

		@IdRes
		public static final int vp_repley_ask = 0x7f0c00e4;

		@IdRes
		public static final int yc_refresh_layout = 0x7f0c00e5;
	}
}
