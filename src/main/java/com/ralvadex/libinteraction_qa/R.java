package com.ralvadex.libinteraction_qa;

/** Auto-generated: This class contains IDs only.
  */
@SuppressWarnings("all")
public final class R {

	public static final class layout {
		public static final int interaction_qa_activity_all_list_layout = 2131428575;
		public static final int interaction_qa_activity_answer_layout = 2131428576;
		public static final int interaction_qa_activity_qa_list_layout = 2131428577;
		public static final int interaction_qa_activity_submit_question_layout = 2131428578;
		/**	 ask Item
	    */
		public static final int interaction_qa_ask_item = 2131428579;
		/**	 关注
	    */
		public static final int interaction_qa_attention_item = 2131428580;
		/**	 banner
	    */
		public static final int interaction_qa_banner_view = 2131428581;
		/**	 车报告详情页
	    */
		public static final int interaction_qa_car_report_detail_activity = 2131428582;
		/**	 车报告fragment
	    */
		public static final int interaction_qa_car_report_fragment = 2131428583;
		/**	 车报告Item
	    */
		public static final int interaction_qa_car_report_item = 2131428584;
		public static final int interaction_qa_car_report_list_item = 2131428585;
		/**	 线索卡片
	    */
		public static final int interaction_qa_clue_card_item = 2131428586;
		public static final int interaction_qa_commen_qa_item = 2131428587;
		public static final int interaction_qa_empty_item = 2131428588;
		/**	 空布局
	    */
		public static final int interaction_qa_empty_layout = 2131428589;
		public static final int interaction_qa_forum_content_item = 2131428590;
		/**	 帖子的item
	    */
		public static final int interaction_qa_forum_item = 2131428591;
		public static final int interaction_qa_forum_title_item = 2131428592;
		public static final int interaction_qa_home_ask_item = 2131428593;
		public static final int interaction_qa_home_banner_item = 2131428594;
		public static final int interaction_qa_home_buy_car_guide_list_item = 2131428595;
		public static final int interaction_qa_home_car_item = 2131428596;
		public static final int interaction_qa_home_car_model_item = 2131428597;
		public static final int interaction_qa_home_fragment = 2131428598;
		public static final int interaction_qa_home_item_pic_layout = 2131428599;
		/**	 车问答悬赏话题item
	    */
		public static final int interaction_qa_home_reward_topic_item = 2131428600;
		public static final int interaction_qa_home_title_item = 2131428601;
		public static final int interaction_qa_home_topic_item = 2131428602;
		public static final int interaction_qa_in_car_introduce_fragment = 2131428603;
		public static final int interaction_qa_index_banner_item = 2131428604;
		/**	 提问头部
	    */
		public static final int interaction_qa_item_ask_header_layout = 2131428605;
		/**	 车报告头部
	    */
		public static final int interaction_qa_item_car_report_header_layout = 2131428606;
		public static final int interaction_qa_item_pic_layout = 2131428607;
		public static final int interaction_qa_item_publish_appraise_photo_item = 2131428608;
		public static final int interaction_qa_kobei_layout_select_flow_tag = 2131428609;
		/**	 喜欢
	    */
		public static final int interaction_qa_like_item = 2131428610;
		/**	 专业版
	    */
		public static final int interaction_qa_major_item = 2131428611;
		/**	 问题详情
	    */
		public static final int interaction_qa_question_detail_activity = 2131428612;
		public static final int interaction_qa_question_detail_answer_item = 2131428613;
		/**	 问题详情还有多少回答
	    */
		public static final int interaction_qa_question_detail_answer_more_item = 2131428614;
		public static final int interaction_qa_question_detail_content_item = 2131428615;
		/**	 问题详情topheader
	    */
		public static final int interaction_qa_question_detail_header = 2131428616;
		public static final int interaction_qa_question_detail_pic_item = 2131428617;
		/**	 问题详情悬赏详情
	    */
		public static final int interaction_qa_question_detail_reward_item = 2131428618;
		public static final int interaction_qa_question_from_item = 2131428619;
		public static final int interaction_qa_question_like_item = 2131428620;
		public static final int interaction_qa_question_no_answer_item = 2131428621;
		public static final int interaction_qa_question_num_item = 2131428622;
		public static final int interaction_qa_question_similar_car_title_item = 2131428623;
		public static final int interaction_qa_qustion_fragment = 2131428624;
		/**	 相关疑问
	    */
		public static final int interaction_qa_related_question_item = 2131428625;
		public static final int interaction_qa_replay_item = 2131428626;
		public static final int interaction_qa_repley_comment_fragment = 2131428627;
		public static final int interaction_qa_repley_mutli_footer_item = 2131428628;
		public static final int interaction_qa_repley_mutli_image_item = 2131428629;
		public static final int interaction_qa_repley_mutli_item = 2131428630;
		public static final int interaction_qa_repley_qa_detail_activity = 2131428631;
		public static final int interaction_qa_report_answer_content = 2131428632;
		public static final int interaction_qa_report_car_card = 2131428633;
		public static final int interaction_qa_report_pic_item = 2131428634;
		/**	 问题
	    */
		public static final int interaction_qa_report_question_content = 2131428635;
		public static final int interaction_qa_report_similar_title = 2131428636;
		public static final int interaction_qa_report_sort_item = 2131428637;
		public static final int interaction_qa_report_space_item = 2131428638;
		/**	 标签布局
	    */
		public static final int interaction_qa_tag_view = 2131428639;
		public static final int interaction_qa_title_view = 2131428640;
		public static final int interaction_qa_topick_car_item = 2131428641;
		public static final int interaction_qa_topick_detail_activity = 2131428642;
		public static final int interaction_qa_topick_footer = 2131428643;
		public static final int interaction_qa_topick_live_item = 2131428644;
		public static final int interaction_qa_topick_type_item = 2131428645;
		public static final int interaction_qa_topick_type_layout_flow_tag = 2131428646;
		public static final int interaction_base_view_image_more = 2131428340;
		public static final int interaction_base_view_image_list_one = 2131428339;
		public static final int interaction_base_user_layout = 2131428338;
		public static final int interaction_base_zone_header_without_attention_view = 2131428341;
		public static final int interaction_base_concern_new_layout = 2131428331;
		public static final int interaction_base_concern_layout = 2131428330;
		public static final int interaction_base_clud_car_view = 2131428329;
		/**	 手机号输入
	    */
		public static final int interaction_base_clud_car_phone_hint = 2131428328;
		public static final int interaction_base_grid_img_layout = 2131428336;
		public static final int interaction_base_adapter_list_image_item = 2131428327;
		public static final int interaction_base_item_image_list = 2131428337;
		public static final int interaction_base_grid_img_item = 2131428335;
		/**	 帖子评论
	    */
		public static final int interaction_base_forum_comment = 2131428332;
		public static final int interaction_base_forum_comment_item = 2131428333;
		public static final int interaction_base_forum_recent_scan_item = 2131428334;
	}
	public static final class string {
		public static final int interaction_aq_reviwering = 2131624599;
		public static final int interaction_qa_repley_hint = 2131624685;
		public static final int interaction_qa_zhankai = 2131624688;
		public static final int interaction_qa_shouqi = 2131624686;
		public static final int interaction_aq_unreviwer = 2131624600;
		public static final int interaction_aq_no_through = 2131624598;
		public static final int interaction_no_netconnect = 2131624674;
		public static final int interaction_qa_adopt_answer = 2131624677;
		public static final int interaction_qa_changecar = 2131624678;
		public static final int interaction_qa_detail_next = 2131624679;
		public static final int interaction_qa_detail_pre = 2131624680;
		public static final int interaction_qa_detail_technician = 2131624681;
		public static final int interaction_qa_like_qustion = 2131624682;
		public static final int interaction_qa_open_more = 2131624683;
		public static final int interaction_qa_question_in = 2131624684;
		public static final int interaction_qa_similar_car_title = 2131624687;
		public static final int interaction_base_clud_car_phone_hint = 2131624603;
		public static final int interaction_base_ask_price = 2131624601;
		public static final int interaction_base_loan_buy_car = 2131624607;
		public static final int interaction_base_gif = 2131624606;
		public static final int interaction_base_clud_car_enquiry = 2131624602;
		public static final int interaction_base_clud_car_protocol = 2131624604;
		public static final int interaction_base_clud_car_protocol_hint = 2131624605;
		public static final int app_name = 2131623997;
		public static final int qa_ask_price = 2131625776;
		public static final int qa_detail_share_content = 2131625777;
		public static final int qa_detail_share_title_prefix = 2131625778;
		public static final int qa_indicate_1 = 2131625779;
		public static final int qa_indicate_2 = 2131625780;
		public static final int qa_loan_buy_car = 2131625781;
		public static final int qa_part_name = 2131625782;
		public static final int qa_state_solved = 2131625783;
	}
	public static final class styleable {
		/** Attributes that can be used with a FlowLayout.
	    */
		public static final int[] interaction_FlowLayout = {
			0x7f040268, 0x7f040269
		};
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_max_select}
		  * attribute's value can be found in the {@link #interaction_FlowLayout} array.
		  */
		public static final int interaction_FlowLayout_interaction_max_select = 0;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_tag_gravity}
		  * attribute's value can be found in the {@link #interaction_FlowLayout} array.
		  */
		public static final int interaction_FlowLayout_interaction_tag_gravity = 1;
		public static final int[] interaction_base_GridImageContainerView = {
			0x7f04023a
		};
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_corner_radius}
		  * attribute's value can be found in the {@link #interaction_base_GridImageContainerView} array.
		  */
		public static final int interaction_base_GridImageContainerView_interaction_base_corner_radius = 0;
		/** Attributes that can be used with a RoundedImageView.
	    */
		public static final int[] interaction_base_RoundedImageView = {
			0x0101011d, 0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e,
			0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243,
			0x7f040244, 0x7f040245, 0x7f040246
		};
		/**
		  *
		  * <p>This symbol is the offset where the {@link android.R.attr#scaleType}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  *
		  * @attr name android:scaleType
		  */
		public static final int interaction_base_RoundedImageView_android_scaleType = 0;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_border_color}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_border_color = 1;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_border_width}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_border_width = 2;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_corner_radius}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius = 3;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_corner_radius_bottom_left}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_left = 4;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_corner_radius_bottom_right}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_bottom_right = 5;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_corner_radius_top_left}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_left = 6;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_corner_radius_top_right}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_corner_radius_top_right = 7;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_mutate_background}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_mutate_background = 8;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_oval}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_oval = 9;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_tile_mode}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode = 10;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_tile_mode_x}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_x = 11;
		/**
		  *
		  * <p>This symbol is the offset where the {@link com.ralvadex.libinteraction_qa.R.attr#interaction_base_riv_tile_mode_y}
		  * attribute's value can be found in the {@link #interaction_base_RoundedImageView} array.
		  */
		public static final int interaction_base_RoundedImageView_interaction_base_riv_tile_mode_y = 12;
	};
}
