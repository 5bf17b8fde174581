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

	public static final class drawable {
		public static final int interaction_base_3377ff_round_solid=0x7f08061e;
		public static final int interaction_base_666666_bg=0x7f08061f;
		public static final int interaction_base_add_attention_icon=0x7f080620;
		public static final int interaction_base_add_video=0x7f080621;
		public static final int interaction_base_addphoto=0x7f080622;
		public static final int interaction_base_attention_3377ff_bg=0x7f080623;
		public static final int interaction_base_bg_sd_concern=0x7f080624;
		public static final int interaction_base_c_193377ff_round_6=0x7f080625;
		public static final int interaction_base_c_70a3d0_round_6=0x7f080626;
		public static final int interaction_base_c_9181b1_round_6=0x7f080627;
		public static final int interaction_base_c_9ca89a_round_6=0x7f080628;
		public static final int interaction_base_c_b89280_round_6=0x7f080629;
		public static final int interaction_base_c_c36d7a_round_6=0x7f08062a;
		public static final int interaction_base_c_e6e6e6_stroke_round_6=0x7f08062b;
		public static final int interaction_base_c_ffedeb_right_round_6=0x7f08062c;
		public static final int interaction_base_c_fff6f5_round_6=0x7f08062d;
		public static final int interaction_base_c_ffffff_round_6=0x7f08062e;
		public static final int interaction_base_card_bg=0x7f08062f;
		public static final int interaction_base_cccccc_round_stroke=0x7f080630;
		public static final int interaction_base_clud_car_price_ask_close_s=0x7f080631;
		public static final int interaction_base_clud_car_sanjiao_black=0x7f080632;
		public static final int interaction_base_clud_car_shape_10dp_d9000000=0x7f080633;
		public static final int interaction_base_common_clud_car_new=0x7f080634;
		public static final int interaction_base_common_clud_car_phone=0x7f080635;
		public static final int interaction_base_common_clud_car_phone_close=0x7f080636;
		public static final int interaction_base_common_clud_car_protocol_select=0x7f080637;
		public static final int interaction_base_common_clud_car_protocol_selector=0x7f080638;
		public static final int interaction_base_common_clud_car_protocol_unselect=0x7f080639;
		public static final int interaction_base_common_comment_icon=0x7f08063a;
		public static final int interaction_base_common_comment_icon_new=0x7f08063b;
		public static final int interaction_base_common_has_attention=0x7f08063c;
		public static final int interaction_base_common_praise_pressed=0x7f08063d;
		public static final int interaction_base_common_praise_pressed_new=0x7f08063e;
		public static final int interaction_base_common_praise_unpress=0x7f08063f;
		public static final int interaction_base_common_praise_unpress_new=0x7f080640;
		public static final int interaction_base_common_right=0x7f080641;
		public static final int interaction_base_common_share_icon=0x7f080642;
		public static final int interaction_base_common_share_icon_new=0x7f080643;
		public static final int interaction_base_common_tag_jing=0x7f080644;
		public static final int interaction_base_concern_loading=0x7f080645;
		public static final int interaction_base_essence_stamp=0x7f080646;
		public static final int interaction_base_ff4b3b_solid_round=0x7f080647;
		public static final int interaction_base_gif_bg=0x7f080648;
		public static final int interaction_base_gif_bg_right_round_6=0x7f080649;
		public static final int interaction_base_ic_black_back=0x7f08064a;
		public static final int interaction_base_ic_emoji_normal=0x7f08064b;
		public static final int interaction_base_ic_system_panel=0x7f08064c;
		public static final int interaction_base_ic_white_back=0x7f08064d;
		public static final int interaction_base_ico_v_big_yichelogo=0x7f08064e;
		public static final int interaction_base_ico_v_big_yichelogo_high=0x7f08064f;
		public static final int interaction_base_ico_white_loading=0x7f080650;
		public static final int interaction_base_layer_list_shadow=0x7f080651;
		public static final int interaction_base_owner_bg=0x7f080652;
		public static final int interaction_base_photo_icon=0x7f080653;
		public static final int interaction_base_shape_33_222222=0x7f080654;
		public static final int interaction_base_shape_50_000000=0x7f080655;
		public static final int interaction_base_shape_c_3377ff_round_100=0x7f080656;
		public static final int interaction_base_shape_market_tag_r=0x7f080657;
		public static final int interaction_base_tip_image_empty_blue=0x7f080658;
		public static final int interaction_base_tip_image_net_error=0x7f080659;
		public static final int interaction_base_tuijian_stamp=0x7f08065a;
		public static final int interaction_base_user_blue_vip_icon=0x7f08065b;
		public static final int interaction_base_user_blue_vip_icon_high=0x7f08065c;
		public static final int interaction_base_user_yellow_vip_icon=0x7f08065d;
		public static final int interaction_base_user_yellow_vip_icon_high=0x7f08065e;
		public static final int interaction_base_xuanche_ico_down=0x7f08065f;
		public static final int interaction_qa_1a3377ff_bg=0x7f080776;
		public static final int interaction_qa_2aca41_4_4_4_0_solid=0x7f080777;
		public static final int interaction_qa_3377ff_solid_100=0x7f080778;
		public static final int interaction_qa_adopt_question_detail_bg=0x7f080779;
		public static final int interaction_qa_adopt_question_detail_state_1bg=0x7f08077a;
		public static final int interaction_qa_adopt_question_detail_state_bg=0x7f08077b;
		public static final int interaction_qa_answer_icon=0x7f08077c;
		public static final int interaction_qa_ask_false=0x7f08077d;
		public static final int interaction_qa_ask_icon=0x7f08077e;
		public static final int interaction_qa_ask_qustion=0x7f08077f;
		public static final int interaction_qa_ask_true=0x7f080780;
		public static final int interaction_qa_attention_3377ff_bg=0x7f080781;
		public static final int interaction_qa_banner_ad_tip=0x7f080782;
		public static final int interaction_qa_best_answer=0x7f080783;
		public static final int interaction_qa_bottom_f8f8f8f_bg=0x7f080784;
		public static final int interaction_qa_card_view_bg=0x7f080785;
		public static final int interaction_qa_choice_close=0x7f080786;
		public static final int interaction_qa_close_s=0x7f080787;
		public static final int interaction_qa_d_ask=0x7f080788;
		public static final int interaction_qa_d_bpk_ic_answer=0x7f080789;
		public static final int interaction_qa_d_bpk_ic_ask=0x7f08078a;
		public static final int interaction_qa_down=0x7f08078b;
		public static final int interaction_qa_editor_fe3a3a_bg=0x7f08078c;
		public static final int interaction_qa_eeeeee_stroke_16=0x7f08078d;
		public static final int interaction_qa_f8f8f8_solid_6=0x7f08078e;
		public static final int interaction_qa_ff4b3b_solid_round=0x7f08078f;
		public static final int interaction_qa_ff4b3b_solid_round_4=0x7f080790;
		public static final int interaction_qa_fff1f0_left_round_solid=0x7f080791;
		public static final int interaction_qa_fff1f0_right_6_solid=0x7f080792;
		public static final int interaction_qa_ffffff_eeeeee_left_6_st=0x7f080793;
		public static final int interaction_qa_ffffff_eeeeee_right_6_st=0x7f080794;
		public static final int interaction_qa_gou_mormal=0x7f080795;
		public static final int interaction_qa_gou_select=0x7f080796;
		public static final int interaction_qa_home_banner_bg=0x7f080797;
		public static final int interaction_qa_home_image_mask=0x7f080798;
		public static final int interaction_qa_home_item_buy_car_bg=0x7f080799;
		public static final int interaction_qa_home_sort_1=0x7f08079a;
		public static final int interaction_qa_home_sort_2=0x7f08079b;
		public static final int interaction_qa_home_sort_3=0x7f08079c;
		public static final int interaction_qa_home_topic=0x7f08079d;
		public static final int interaction_qa_home_topic_bg_border=0x7f08079e;
		public static final int interaction_qa_home_topic_reward_bg=0x7f08079f;
		public static final int interaction_qa_ic_jing=0x7f0807a0;
		public static final int interaction_qa_ic_yinhao=0x7f0807a1;
		public static final int interaction_qa_ico_arrows_right=0x7f0807a2;
		public static final int interaction_qa_ico_white_loading=0x7f0807a3;
		public static final int interaction_qa_ico_youzhi=0x7f0807a4;
		public static final int interaction_qa_icon_arrows_right_blue=0x7f0807a5;
		public static final int interaction_qa_icon_nav_back=0x7f0807a6;
		public static final int interaction_qa_icon_rightback=0x7f0807a7;
		public static final int interaction_qa_icon_share_black=0x7f0807a8;
		public static final int interaction_qa_icon_share_white=0x7f0807a9;
		public static final int interaction_qa_in_car_indicate_1=0x7f0807aa;
		public static final int interaction_qa_in_car_indicate_2=0x7f0807ab;
		public static final int interaction_qa_index_banner_point_focused=0x7f0807ac;
		public static final int interaction_qa_index_banner_point_nomal=0x7f0807ad;
		public static final int interaction_qa_kobei_selector=0x7f0807ae;
		public static final int interaction_qa_live_24e2ff=0x7f0807af;
		public static final int interaction_qa_live_blue=0x7f0807b0;
		public static final int interaction_qa_live_people=0x7f0807b1;
		public static final int interaction_qa_live_red=0x7f0807b2;
		public static final int interaction_qa_mengceng=0x7f0807b3;
		public static final int interaction_qa_question=0x7f0807b4;
		public static final int interaction_qa_question_detail_bottom_blue_bg=0x7f0807b5;
		public static final int interaction_qa_question_detail_bottom_gray_bg=0x7f0807b6;
		public static final int interaction_qa_question_detail_bottom_red_bg=0x7f0807b7;
		public static final int interaction_qa_question_detail_from_bg=0x7f0807b8;
		public static final int interaction_qa_question_detail_more_bg=0x7f0807b9;
		public static final int interaction_qa_question_detail_owner_bg=0x7f0807ba;
		public static final int interaction_qa_question_detail_pic_divider=0x7f0807bb;
		public static final int interaction_qa_question_detail_pic_num_bg=0x7f0807bc;
		public static final int interaction_qa_qustion_detail_next=0x7f0807bd;
		public static final int interaction_qa_qustion_detail_pre=0x7f0807be;
		public static final int interaction_qa_rectangle_market_flowlayout_tag_0d222222_bg=0x7f0807bf;
		public static final int interaction_qa_rectangle_market_flowlayout_tag_14fe4b3a_bg=0x7f0807c0;
		public static final int interaction_qa_repley_3377ff_bg=0x7f0807c1;
		public static final int interaction_qa_repley_fff6f5_bg=0x7f0807c2;
		public static final int interaction_qa_reward=0x7f0807c3;
		public static final int interaction_qa_reward_bg=0x7f0807c4;
		public static final int interaction_qa_rihght_arrow=0x7f0807c5;
		public static final int interaction_qa_shape_12dp_33_222222=0x7f0807c6;
		public static final int interaction_qa_shape_16dp_f8f8f8=0x7f0807c7;
		public static final int interaction_qa_shape_c_eeeeee_half_round_8=0x7f0807c8;
		public static final int interaction_qa_shape_c_fe4b3a_round_15=0x7f0807c9;
		public static final int interaction_qa_shape_ff4b3b_round_100=0x7f0807ca;
		public static final int interaction_qa_shape_market_tag_r=0x7f0807cb;
		public static final int interaction_qa_technician_state_bg=0x7f0807cc;
		public static final int interaction_qa_tips=0x7f0807cd;
		public static final int interaction_qa_tips_youzhi=0x7f0807ce;
		public static final int interaction_qa_topick_flowlayout_tag_143377ff_bg=0x7f0807d0;
		public static final int interaction_qa_topick_flowlayout_tag_14fe4b3a_bg=0x7f0807d1;
		public static final int interaction_qa_topic_image_cover=0x7f0807cf;
		public static final int interaction_qa_unreview=0x7f0807d2;
		public static final int interaction_qa_up=0x7f0807d3;
		public static final int interaction_qa_wenda_blue=0x7f0807d4;
		public static final int interaction_qa_wenda_purple=0x7f0807d5;
		public static final int interaction_qa_wenda_red=0x7f0807d6;
		public static final int interaction_qa_wenda_yellow=0x7f0807d7;
		public static final int interaction_qa_xuanche_ico_down=0x7f0807d8;
	}

	public static final class dimen {
		public static final int s1=0x7f070119;
		public static final int s10=0x7f07011a;
		public static final int s100=0x7f07011b;
		public static final int s11=0x7f07011c;
		public static final int s12=0x7f07011d;
		public static final int s13=0x7f07011e;
		public static final int s14=0x7f07011f;
		public static final int s15=0x7f070120;
		public static final int s16=0x7f070121;
		public static final int s17=0x7f070122;
		public static final int s18=0x7f070123;
		public static final int s19=0x7f070124;
		public static final int s2=0x7f070125;
		public static final int s20=0x7f070126;
		public static final int s21=0x7f070127;
		public static final int s22=0x7f070128;
		public static final int s23=0x7f070129;
		public static final int s24=0x7f07012a;
		public static final int s25=0x7f07012b;
		public static final int s26=0x7f07012c;
		public static final int s27=0x7f07012d;
		public static final int s28=0x7f07012e;
		public static final int s29=0x7f07012f;
		public static final int s3=0x7f070130;
		public static final int s30=0x7f070131;
		public static final int s31=0x7f070132;
		public static final int s32=0x7f070133;
		public static final int s33=0x7f070134;
		public static final int s34=0x7f070135;
		public static final int s35=0x7f070136;
		public static final int s36=0x7f070137;
		public static final int s37=0x7f070138;
		public static final int s38=0x7f070139;
		public static final int s39=0x7f07013a;
		public static final int s4=0x7f07013b;
		public static final int s40=0x7f07013c;
		public static final int s41=0x7f07013d;
		public static final int s42=0x7f07013e;
		public static final int s43=0x7f07013f;
		public static final int s44=0x7f070140;
		public static final int s45=0x7f070141;
		public static final int s46=0x7f070142;
		public static final int s47=0x7f070143;
		public static final int s48=0x7f070144;
		public static final int s49=0x7f070145;
		public static final int s5=0x7f070146;
		public static final int s50=0x7f070147;
		public static final int s51=0x7f070148;
		public static final int s52=0x7f070149;
		public static final int s53=0x7f07014a;
		public static final int s54=0x7f07014b;
		public static final int s55=0x7f07014c;
		public static final int s56=0x7f07014d;
		public static final int s57=0x7f07014e;
		public static final int s58=0x7f07014f;
		public static final int s59=0x7f070150;
		public static final int s6=0x7f070151;
		public static final int s60=0x7f070152;
		public static final int s61=0x7f070153;
		public static final int s62=0x7f070154;
		public static final int s63=0x7f070155;
		public static final int s64=0x7f070156;
		public static final int s65=0x7f070157;
		public static final int s66=0x7f070158;
		public static final int s67=0x7f070159;
		public static final int s68=0x7f07015a;
		public static final int s69=0x7f07015b;
		public static final int s7=0x7f07015c;
		public static final int s70=0x7f07015d;
		public static final int s71=0x7f07015e;
		public static final int s72=0x7f07015f;
		public static final int s73=0x7f070160;
		public static final int s74=0x7f070161;
		public static final int s75=0x7f070162;
		public static final int s76=0x7f070163;
		public static final int s77=0x7f070164;
		public static final int s78=0x7f070165;
		public static final int s79=0x7f070166;
		public static final int s8=0x7f070167;
		public static final int s80=0x7f070168;
		public static final int s81=0x7f070169;
		public static final int s82=0x7f07016a;
		public static final int s83=0x7f07016b;
		public static final int s84=0x7f07016c;
		public static final int s85=0x7f07016d;
		public static final int s86=0x7f07016e;
		public static final int s87=0x7f07016f;
		public static final int s88=0x7f070170;
		public static final int s89=0x7f070171;
		public static final int s9=0x7f070172;
		public static final int s90=0x7f070173;
		public static final int s91=0x7f070174;
		public static final int s92=0x7f070175;
		public static final int s93=0x7f070176;
		public static final int s94=0x7f070177;
		public static final int s95=0x7f070178;
		public static final int s96=0x7f070179;
		public static final int s97=0x7f07017a;
		public static final int s98=0x7f07017b;
		public static final int s99=0x7f07017c;
		public static final int x1=0x7f0701f9;
		public static final int x10=0x7f0701fa;
		public static final int x100=0x7f0701fb;
		public static final int x101=0x7f0701fc;
		public static final int x102=0x7f0701fd;
		public static final int x103=0x7f0701fe;
		public static final int x104=0x7f0701ff;
		public static final int x105=0x7f070200;
		public static final int x106=0x7f070201;
		public static final int x107=0x7f070202;
		public static final int x108=0x7f070203;
		public static final int x109=0x7f070204;
		public static final int x11=0x7f070205;
		public static final int x110=0x7f070206;
		public static final int x111=0x7f070207;
		public static final int x112=0x7f070208;
		public static final int x113=0x7f070209;
		public static final int x114=0x7f07020a;
		public static final int x115=0x7f07020b;
		public static final int x116=0x7f07020c;
		public static final int x117=0x7f07020d;
		public static final int x118=0x7f07020e;
		public static final int x119=0x7f07020f;
		public static final int x12=0x7f070210;
		public static final int x120=0x7f070211;
		public static final int x121=0x7f070212;
		public static final int x122=0x7f070213;
		public static final int x123=0x7f070214;
		public static final int x124=0x7f070215;
		public static final int x125=0x7f070216;
		public static final int x126=0x7f070217;
		public static final int x127=0x7f070218;
		public static final int x128=0x7f070219;
		public static final int x129=0x7f07021a;
		public static final int x13=0x7f07021b;
		public static final int x130=0x7f07021c;
		public static final int x131=0x7f07021d;
		public static final int x132=0x7f07021e;
		public static final int x133=0x7f07021f;
		public static final int x134=0x7f070220;
		public static final int x135=0x7f070221;
		public static final int x136=0x7f070222;
		public static final int x137=0x7f070223;
		public static final int x138=0x7f070224;
		public static final int x139=0x7f070225;
		public static final int x14=0x7f070226;
		public static final int x140=0x7f070227;
		public static final int x141=0x7f070228;
		public static final int x142=0x7f070229;
		public static final int x143=0x7f07022a;
		public static final int x144=0x7f07022b;
		public static final int x145=0x7f07022c;
		public static final int x146=0x7f07022d;
		public static final int x147=0x7f07022e;
		public static final int x148=0x7f07022f;
		public static final int x149=0x7f070230;
		public static final int x15=0x7f070231;
		public static final int x150=0x7f070232;
		public static final int x151=0x7f070233;
		public static final int x152=0x7f070234;
		public static final int x153=0x7f070235;
		public static final int x154=0x7f070236;
		public static final int x155=0x7f070237;
		public static final int x156=0x7f070238;
		public static final int x157=0x7f070239;
		public static final int x158=0x7f07023a;
		public static final int x159=0x7f07023b;
		public static final int x16=0x7f07023c;
		public static final int x160=0x7f07023d;
		public static final int x161=0x7f07023e;
		public static final int x162=0x7f07023f;
		public static final int x163=0x7f070240;
		public static final int x164=0x7f070241;
		public static final int x165=0x7f070242;
		public static final int x166=0x7f070243;
		public static final int x167=0x7f070244;
		public static final int x168=0x7f070245;
		public static final int x169=0x7f070246;
		public static final int x17=0x7f070247;
		public static final int x170=0x7f070248;
		public static final int x171=0x7f070249;
		public static final int x172=0x7f07024a;
		public static final int x173=0x7f07024b;
		public static final int x174=0x7f07024c;
		public static final int x175=0x7f07024d;
		public static final int x176=0x7f07024e;
		public static final int x177=0x7f07024f;
		public static final int x178=0x7f070250;
		public static final int x179=0x7f070251;
		public static final int x18=0x7f070252;
		public static final int x180=0x7f070253;
		public static final int x181=0x7f070254;
		public static final int x182=0x7f070255;
		public static final int x183=0x7f070256;
		public static final int x184=0x7f070257;
		public static final int x185=0x7f070258;
		public static final int x186=0x7f070259;
		public static final int x187=0x7f07025a;
		public static final int x188=0x7f07025b;
		public static final int x189=0x7f07025c;
		public static final int x19=0x7f07025d;
		public static final int x190=0x7f07025e;
		public static final int x191=0x7f07025f;
		public static final int x192=0x7f070260;
		public static final int x193=0x7f070261;
		public static final int x194=0x7f070262;
		public static final int x195=0x7f070263;
		public static final int x196=0x7f070264;
		public static final int x197=0x7f070265;
		public static final int x198=0x7f070266;
		public static final int x199=0x7f070267;
		public static final int x2=0x7f070268;
		public static final int x20=0x7f070269;
		public static final int x200=0x7f07026a;
		public static final int x201=0x7f07026b;
		public static final int x202=0x7f07026c;
		public static final int x203=0x7f07026d;
		public static final int x204=0x7f07026e;
		public static final int x205=0x7f07026f;
		public static final int x206=0x7f070270;
		public static final int x207=0x7f070271;
		public static final int x208=0x7f070272;
		public static final int x209=0x7f070273;
		public static final int x21=0x7f070274;
		public static final int x210=0x7f070275;
		public static final int x211=0x7f070276;
		public static final int x212=0x7f070277;
		public static final int x213=0x7f070278;
		public static final int x214=0x7f070279;
		public static final int x215=0x7f07027a;
		public static final int x216=0x7f07027b;
		public static final int x217=0x7f07027c;
		public static final int x218=0x7f07027d;
		public static final int x219=0x7f07027e;
		public static final int x22=0x7f07027f;
		public static final int x220=0x7f070280;
		public static final int x221=0x7f070281;
		public static final int x222=0x7f070282;
		public static final int x223=0x7f070283;
		public static final int x224=0x7f070284;
		public static final int x225=0x7f070285;
		public static final int x226=0x7f070286;
		public static final int x227=0x7f070287;
		public static final int x228=0x7f070288;
		public static final int x360 = 2131165979;
		public static final int x4 = 2131166022;
		public static final int x48 = 2131166111;
		public static final int x50 = 2131166134;
		public static final int x6 = 2131166244;
		public static final int x60 = 2131166245;
		public static final int x7 = 2131166355;
		public static final int x8 = 2131166387;
		public static final int y73 = 2131167392;
		public static final int y898 = 2131167578;
		public static final int y899 = 2131167579;
		public static final int y9 = 2131167580;
		public static final int y90 = 2131167581;
		public static final int y900 = 2131167582;
		public static final int y901 = 2131167583;
		public static final int y902 = 2131167584;
		public static final int y903 = 2131167585;
		public static final int y904 = 2131167586;
		public static final int y905 = 2131167587;
		public static final int y906 = 2131167588;
		public static final int y907 = 2131167589;
		public static final int y908 = 2131167590;
		public static final int y909 = 2131167591;
		public static final int y91 = 2131167592;
		public static final int y910 = 2131167593;
		public static final int y911 = 2131167594;
		public static final int y912 = 2131167595;
		public static final int y913 = 2131167596;
		public static final int y914 = 2131167597;
		public static final int y915 = 2131167598;
		public static final int y916 = 2131167599;
		public static final int y917 = 2131167600;
		public static final int y918 = 2131167601;
		public static final int y919 = 2131167602;
		public static final int y92 = 2131167603;
		public static final int y920 = 2131167604;
		public static final int y921 = 2131167605;
		public static final int y922 = 2131167606;
		public static final int y923 = 2131167607;
		public static final int y924 = 2131167608;
		public static final int y925 = 2131167609;
		public static final int y926 = 2131167610;
		public static final int y927 = 2131167611;
		public static final int y928 = 2131167612;
		public static final int y929 = 2131167613;
		public static final int y93 = 2131167614;
		public static final int y930 = 2131167615;
		public static final int y931 = 2131167616;
		public static final int y932 = 2131167617;
		public static final int y933 = 2131167618;
		public static final int y934 = 2131167619;
		public static final int y935 = 2131167620;
		public static final int y936 = 2131167621;
		public static final int y937 = 2131167622;
		public static final int y938 = 2131167623;
		public static final int y939 = 2131167624;
		public static final int y94 = 2131167625;
		public static final int y940 = 2131167626;
		public static final int y941 = 2131167627;
		public static final int y942 = 2131167628;
		public static final int y943 = 2131167629;
		public static final int y944 = 2131167630;
		public static final int y945 = 2131167631;
		public static final int y946 = 2131167632;
		public static final int y947 = 2131167633;
		public static final int y948 = 2131167634;
		public static final int y949 = 2131167635;
		public static final int y95 = 2131167636;
		public static final int y950 = 2131167637;
		public static final int y951 = 2131167638;
		public static final int y952 = 2131167639;
		public static final int y953 = 2131167640;
		public static final int y954 = 2131167641;
		public static final int y955 = 2131167642;
		public static final int y956 = 2131167643;
		public static final int y957 = 2131167644;
		public static final int y958 = 2131167645;
		public static final int y959 = 2131167646;
		public static final int y96 = 2131167647;
		public static final int y960 = 2131167648;
		public static final int y961 = 2131167649;
		public static final int y962 = 2131167650;
		public static final int y963 = 2131167651;
		public static final int y964 = 2131167652;
		public static final int y965 = 2131167653;
		public static final int y966 = 2131167654;
		public static final int y967 = 2131167655;
		public static final int y968 = 2131167656;
		public static final int y969 = 2131167657;
		public static final int y97 = 2131167658;
		public static final int y970 = 2131167659;
		public static final int y971 = 2131167660;
		public static final int y972 = 2131167661;
		public static final int y973 = 2131167662;
		public static final int y974 = 2131167663;
		public static final int y975 = 2131167664;
		public static final int y976 = 2131167665;
		public static final int y977 = 2131167666;
		public static final int y978 = 2131167667;
		public static final int y979 = 2131167668;
		public static final int y98 = 2131167669;
		public static final int y980 = 2131167670;
		public static final int y981 = 2131167671;
		public static final int y982 = 2131167672;
		public static final int y983 = 2131167673;
		public static final int y984 = 2131167674;
		public static final int y985 = 2131167675;
		public static final int y986 = 2131167676;
		public static final int y987 = 2131167677;
		public static final int y988 = 2131167678;
		public static final int y989 = 2131167679;
		public static final int y99 = 2131167680;
		public static final int y990 = 2131167681;
		public static final int y991 = 2131167682;
		public static final int y992 = 2131167683;
		public static final int y993 = 2131167684;
		public static final int y994 = 2131167685;
		public static final int y995 = 2131167686;
		public static final int y996 = 2131167687;
		public static final int y997 = 2131167688;
		public static final int y998 = 2131167689;
		public static final int y999 = 2131167690;
	}

	public static final class anim {
		/**
		 * 元素从下部进入的动画
		 */
		public static final int interaction_base_push_up_in_300 = 2130772035;
		/**
		 * 元素向上退出的动画
		 */
		public static final int interaction_base_push_up_out_300 = 2130772036;
	}

	public static final class attr {
		public static final int interaction_base_corner_radius = 2130969146;
		public static final int interaction_base_riv_border_color = 2130969147;
		public static final int interaction_base_riv_border_width = 2130969148;
		public static final int interaction_base_riv_corner_radius = 2130969149;
		public static final int interaction_base_riv_corner_radius_bottom_left = 2130969150;
		public static final int interaction_base_riv_corner_radius_bottom_right = 2130969151;
		public static final int interaction_base_riv_corner_radius_top_left = 2130969152;
		public static final int interaction_base_riv_corner_radius_top_right = 2130969153;
		public static final int interaction_base_riv_mutate_background = 2130969154;
		public static final int interaction_base_riv_oval = 2130969155;
		public static final int interaction_base_riv_tile_mode = 2130969156;
		public static final int interaction_base_riv_tile_mode_x = 2130969157;
		public static final int interaction_base_riv_tile_mode_y = 2130969158;
		public static final int interaction_max_select = 2130969192;
		public static final int interaction_tag_gravity = 2130969193;
	}

	public static final class color {
		public static final int black = 2131099683;
		public static final int black_333333 = 2131099684;
		public static final int black_454545 = 2131099685;
		public static final int blue_339cfe = 2131099686;
		public static final int colorAccent = 2131099966;
		public static final int colorPrimary = 2131099967;
		public static final int colorPrimaryDark = 2131099968;
		public static final int color_1c = 2131099970;
		public static final int color_20_persent_22 = 2131099971;
		public static final int color_22 = 2131099972;
		public static final int color_242629 = 2131099973;
		public static final int color_28 = 2131099974;
		public static final int color_31 = 2131099976;
		public static final int color_3377f = 2131099977;
		public static final int color_34 = 2131099978;
		public static final int color_40_persent_22 = 2131099979;
		public static final int color_40_persent_49 = 2131099980;
		public static final int color_40_persent_transparent_white = 2131099981;
		public static final int color_49 = 2131099982;
		public static final int color_50_persent_66 = 2131099984;
		public static final int color_50_persent_transparent = 2131099985;
		public static final int color_55_persent_22 = 2131099986;
		public static final int color_60_persent_transparent = 2131099987;
		public static final int color_64 = 2131099988;
		public static final int color_70_persent_22 = 2131099989;
		public static final int color_80_persent_transparent_black = 2131099990;
		public static final int color_80_persent_transparent_white = 2131099991;
		public static final int color_88_persent1f = 2131099992;
		public static final int color_98_persent_f8 = 2131099993;
		public static final int color_a7 = 2131099994;
		public static final int color_c4 = 2131099995;
		public static final int color_cc = 2131099996;
		public static final int color_cffcff = 2131099997;
		public static final int color_e6 = 2131099998;
		public static final int color_ee = 2131099999;
		public static final int color_ee_5 = 2131100000;
		public static final int color_f8 = 2131100001;
		public static final int color_fa = 2131100002;
		public static final int color_ff0000 = 2131100003;
		public static final int color_ff4b3b = 2131100004;
		public static final int color_red_33ff0000 = 2131100006;
		public static final int gray_919191 = 2131100187;
		public static final int grey_33 = 2131100188;
		public static final int grey_8e8e8e = 2131100189;
		public static final int grey_919191 = 2131100190;
		public static final int grey_c9c9c9 = 2131100191;
		public static final int interaciton_qa_fff6f5 = 2131100194;
		public static final int interaction_4_persent_color_white = 2131100195;
		public static final int interaction_4_persent_white = 2131100196;
		public static final int interaction_646464 = 2131100197;
		public static final int interaction_64_persent_color_22 = 2131100198;
		public static final int interaction_70_persent_white = 2131100199;
		public static final int interaction_FFFEFE = 2131100201;
		public static final int interaction_base_c_18BE6A = 2131100202;
		public static final int interaction_base_c_222222 = 2131100203;
		public static final int interaction_base_c_3377ff = 2131100204;
		public static final int interaction_base_c_50000000 = 2131100205;
		public static final int interaction_base_c_60222222 = 2131100206;
		public static final int interaction_base_c_646464 = 2131100207;
		public static final int interaction_base_c_66222222 = 2131100208;
		public static final int interaction_base_c_666666 = 2131100209;
		public static final int interaction_base_c_70A3D0 = 2131100210;
		public static final int interaction_base_c_9181b1 = 2131100211;
		public static final int interaction_base_c_9CA89A = 2131100212;
		public static final int interaction_base_c_E6E6E6 = 2131100213;
		public static final int interaction_base_c_FF4b3b = 2131100214;
		public static final int interaction_base_c_FFEDEB = 2131100215;
		public static final int interaction_base_c_a7a7a7 = 2131100216;
		public static final int interaction_base_c_b89280 = 2131100217;
		public static final int interaction_base_c_c36d7a = 2131100218;
		public static final int interaction_base_c_cccccc = 2131100219;
		public static final int interaction_base_c_eeeeee = 2131100220;
		public static final int interaction_base_c_fe4b3a = 2131100221;
		public static final int interaction_base_c_fff6f5 = 2131100222;
		public static final int interaction_base_c_ffffff = 2131100223;
		public static final int interaction_black_000000 = 2131100225;
		public static final int interaction_black_222222 = 2131100226;
		public static final int interaction_c_000000 = 2131100227;
		public static final int interaction_c_00B1FF = 2131100228;
		public static final int interaction_c_00_000000 = 2131100229;
		public static final int interaction_c_08ff4b3b = 2131100230;
		public static final int interaction_c_0A17CBB9 = 2131100231;
		public static final int interaction_c_0D_FF4B3B = 2131100232;
		public static final int interaction_c_0F000000 = 2131100233;
		public static final int interaction_c_101010 = 2131100234;
		public static final int interaction_c_10_EEEEEE = 2131100235;
		public static final int interaction_c_14_646464 = 2131100236;
		public static final int interaction_c_14_FF5D4E = 2131100237;
		public static final int interaction_c_14_ff4b3b = 2131100238;
		public static final int interaction_c_17CBB9 = 2131100239;
		public static final int interaction_c_18BE6A = 2131100240;
		public static final int interaction_c_18CCBA = 2131100241;
		public static final int interaction_c_193377FF = 2131100242;
		public static final int interaction_c_19_3377FF = 2131100243;
		public static final int interaction_c_19_FE4b3a = 2131100244;
		public static final int interaction_c_19_ff0000 = 2131100245;
		public static final int interaction_c_19_ff4b3b = 2131100246;
		public static final int interaction_c_1A17CBB9 = 2131100247;
		public static final int interaction_c_1CDCE9 = 2131100248;
		public static final int interaction_c_1CE6D1 = 2131100249;
		public static final int interaction_c_1bfe4b4b = 2131100250;
		public static final int interaction_c_1f1f1f = 2131100251;
		public static final int interaction_c_1faafa = 2131100252;
		public static final int interaction_c_222222 = 2131100253;
		public static final int interaction_c_22979797 = 2131100254;
		public static final int interaction_c_235CBB = 2131100255;
		public static final int interaction_c_2467D5 = 2131100256;
		public static final int interaction_c_24E2FF = 2131100257;
		public static final int interaction_c_26_fcc708 = 2131100258;
		public static final int interaction_c_282730 = 2131100259;
		public static final int interaction_c_282828 = 2131100260;
		public static final int interaction_c_32FF5050 = 2131100261;
		public static final int interaction_c_33222222 = 2131100262;
		public static final int interaction_c_333333 = 2131100263;
		public static final int interaction_c_3377FF = 2131100264;
		public static final int interaction_c_339CFE = 2131100265;
		public static final int interaction_c_343434 = 2131100266;
		public static final int interaction_c_3b3b3b = 2131100267;
		public static final int interaction_c_40_000000 = 2131100268;
		public static final int interaction_c_40_EEEEEE = 2131100269;
		public static final int interaction_c_40_f8f8f8 = 2131100270;
		public static final int interaction_c_40_ffffff = 2131100271;
		public static final int interaction_c_434756 = 2131100272;
		public static final int interaction_c_463377FF = 2131100273;
		public static final int interaction_c_4785FF = 2131100274;
		public static final int interaction_c_494949 = 2131100275;
		public static final int interaction_c_4Dff4b3b = 2131100276;
		public static final int interaction_c_508CEE = 2131100277;
		public static final int interaction_c_555555 = 2131100278;
		public static final int interaction_c_646464 = 2131100279;
		public static final int interaction_c_66000000 = 2131100280;
		public static final int interaction_c_666666 = 2131100281;
		public static final int interaction_c_74_3CF6FF = 2131100282;
		public static final int interaction_c_7F_222222 = 2131100283;
		public static final int interaction_c_7F_508CEE = 2131100284;
		public static final int interaction_c_7F_999999 = 2131100285;
		public static final int interaction_c_7F_B7B7B7 = 2131100286;
		public static final int interaction_c_7F_FF4B3B = 2131100287;
		public static final int interaction_c_7F_FFFFFF = 2131100288;
		public static final int interaction_c_80222222 = 2131100289;
		public static final int interaction_c_847F72 = 2131100290;
		public static final int interaction_c_8_3377FF = 2131100291;
		public static final int interaction_c_8e806c = 2131100292;
		public static final int interaction_c_907F66 = 2131100293;
		public static final int interaction_c_99222222 = 2131100294;
		public static final int interaction_c_999999 = 2131100295;
		public static final int interaction_c_99_222222 = 2131100296;
		public static final int interaction_c_A7A7A7 = 2131100297;
		public static final int interaction_c_A8A8A8 = 2131100298;
		public static final int interaction_c_B0CD4F = 2131100299;
		public static final int interaction_c_B217CBB9 = 2131100300;
		public static final int interaction_c_B2F4D099 = 2131100301;
		public static final int interaction_c_B7B7B7 = 2131100302;
		public static final int interaction_c_CCCCCC = 2131100303;
		public static final int interaction_c_D9A658 = 2131100304;
		public static final int interaction_c_DCE2EA = 2131100305;
		public static final int interaction_c_E6E6E6 = 2131100306;
		public static final int interaction_c_EAEEF5 = 2131100307;
		public static final int interaction_c_ECECEC = 2131100308;
		public static final int interaction_c_EEEEEE = 2131100309;
		public static final int interaction_c_F4D099 = 2131100310;
		public static final int interaction_c_F5222222 = 2131100311;
		public static final int interaction_c_F5F7FB = 2131100312;
		public static final int interaction_c_F6AE21 = 2131100313;
		public static final int interaction_c_F8F8F8 = 2131100314;
		public static final int interaction_c_FAFAFA = 2131100315;
		public static final int interaction_c_FCA008 = 2131100316;
		public static final int interaction_c_FCC708 = 2131100317;
		public static final int interaction_c_FE4B3A = 2131100318;
		public static final int interaction_c_FE4B3B = 2131100319;
		public static final int interaction_c_FE4b3a = 2131100320;
		public static final int interaction_c_FF4B3B = 2131100321;
		public static final int interaction_c_FF4F53 = 2131100322;
		public static final int interaction_c_FF4b3a = 2131100323;
		public static final int interaction_c_FF5D4E = 2131100324;
		public static final int interaction_c_FF8D83 = 2131100325;
		public static final int interaction_c_FF9900 = 2131100326;
		public static final int interaction_c_FFBEB8 = 2131100327;
		public static final int interaction_c_FFCF0F = 2131100328;
		public static final int interaction_c_FFECEC = 2131100329;
		public static final int interaction_c_FFFFFF = 2131100330;
		public static final int interaction_c_FF_0ECCB0 = 2131100331;
		public static final int interaction_c_FF_222222 = 2131100332;
		public static final int interaction_c_FF_C09603 = 2131100333;
		public static final int interaction_c_FF_F8F8F8 = 2131100334;
		public static final int interaction_c_FF_FF4B3B = 2131100335;
		public static final int interaction_c_cc222222 = 2131100336;
		public static final int interaction_c_e5222222 = 2131100337;
		public static final int interaction_c_e5_ff0000 = 2131100338;
		public static final int interaction_c_e5e5e5 = 2131100339;
		public static final int interaction_c_f8f8f8 = 2131100340;
		public static final int interaction_c_ff0000 = 2131100341;
		public static final int interaction_c_ff222222 = 2131100342;
		public static final int interaction_c_fff6f5 = 2131100343;
		public static final int interaction_c_fff8f8f8 = 2131100344;
		public static final int interaction_c_ffff4b3b = 2131100345;
		public static final int interaction_color_1cdce9_bg = 2131100346;
		public static final int interaction_color_24e2ff = 2131100347;
		public static final int interaction_color_40_persent_fe4b3a = 2131100348;
		public static final int interaction_color_666666 = 2131100349;
		public static final int interaction_color_d8 = 2131100350;
		public static final int interaction_color_fe4b3a = 2131100351;
		public static final int interaction_color_ffffff = 2131100352;
		public static final int interaction_common_red_bg = 2131100353;
		public static final int interaction_cursor_color = 2131100354;
		public static final int interaction_e6e6e6 = 2131100355;
		public static final int interaction_eeeeee = 2131100356;
		public static final int interaction_gray_494949 = 2131100387;
		public static final int interaction_gray_646464 = 2131100388;
		public static final int interaction_light_gray_f8f8f8 = 2131100389;
		public static final int interaction_loading_color = 2131100390;
		public static final int interaction_qa_083377FF = 2131100391;
		public static final int interaction_qa_1A3377FF = 2131100392;
		public static final int interaction_qa_1a3377ff = 2131100393;
		public static final int interaction_qa_1afe4b3b = 2131100394;
		public static final int interaction_qa_222222 = 2131100395;
		public static final int interaction_qa_303377FF = 2131100396;
		public static final int interaction_qa_3377ff = 2131100397;
		public static final int interaction_qa_494949 = 2131100398;
		public static final int interaction_qa_646464 = 2131100399;
		public static final int interaction_qa_80000000 = 2131100400;
		public static final int interaction_qa_80ffffff = 2131100401;
		public static final int interaction_qa_9b9b9b = 2131100402;
		public static final int interaction_qa_CC3377FF = 2131100403;
		public static final int interaction_qa_a7a7a7 = 2131100404;
		public static final int interaction_qa_a7a7a7_22222_enable_state = 2131100405;
		public static final int interaction_qa_c_60222222 = 2131100406;
		public static final int interaction_qa_c_FFF6F5 = 2131100407;
		public static final int interaction_qa_eeeeee = 2131100408;
		public static final int interaction_qa_f8f8f8 = 2131100409;
		public static final int interaction_qa_fe3a3a = 2131100410;
		public static final int interaction_qa_fe4b3a = 2131100411;
		public static final int interaction_qa_fe4b3b = 2131100412;
		public static final int interaction_qa_ffedeb = 2131100413;
		public static final int interaction_qa_fff1f0 = 2131100414;
		public static final int interaction_qa_ffffff = 2131100415;
		public static final int interaction_qa_white = 2131100416;
		public static final int interaction_red_ff5d4e = 2131100417;
		public static final int interaction_shap_ff4b3b = 2131100418;
		public static final int interaction_shimmer_color = 2131100419;
		public static final int interaction_topic_5_persent_gray_bg = 2131100422;
		public static final int interaction_topic_red_bg = 2131100423;
		public static final int interaction_transparent = 2131100424;
		public static final int interaction_white = 2131100426;
		public static final int interaction_white_ffffff = 2131100427;
		/**
		 * 发布器颜色
		 */
		public static final int publish_colorAccent = 2131100962;
		public static final int publish_colorAccentTransparent30 = 2131100963;
		public static final int publish_colorGray1 = 2131100964;
		public static final int publish_colorGray2 = 2131100965;
		public static final int publish_colorGray3 = 2131100966;
		public static final int publish_colorGray4 = 2131100967;
		public static final int publish_colorGray5 = 2131100968;
		public static final int publish_colorGray6 = 2131100969;
		public static final int publish_colorGray7 = 2131100970;
		public static final int publish_colorGray8 = 2131100971;
		public static final int publish_colorGreen = 2131100972;
		public static final int publish_colorLightGray = 2131100973;
		public static final int publish_colorTextWhite = 2131100974;
		public static final int publish_color_disable = 2131100975;
		public static final int publish_input_text_color = 2131100978;
		public static final int publish_record_progress = 2131100979;
		public static final int publish_record_progress_pending = 2131100980;
		public static final int publish_record_settings_tip = 2131100981;
		public static final int publish_time_bg_normal = 2131100982;
		public static final int publish_time_bg_selected = 2131100983;
		public static final int publish_video_color_blue = 2131100984;
		public static final int qa_c_2ACA41 = 2131100986;
		public static final int skin_color_bg_1 = 2131101399;
		public static final int skin_color_bg_3 = 2131101400;
		public static final int skin_color_bg_3_press = 2131101401;
		public static final int skin_color_compare_win = 2131101402;
		public static final int skin_color_ln_1 = 2131101403;
		public static final int skin_color_ln_1_press = 2131101404;
		public static final int skin_color_ln_3 = 2131101405;
		public static final int skin_color_radio_button_blue = 2131101406;
		public static final int skin_color_tx_gray_white = 2131101417;
		public static final int skin_color_unfollowed_bg = 2131101418;
		public static final int skin_video_color_progress = 2131101419;
		public static final int transparent = 2131101574;
		public static final int white = 2131101713;
		public static final int white_eaeef5 = 2131101714;
	}
}
