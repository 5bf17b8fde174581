package com.ralvadex.news;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the ids that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int FL_Loading = 0x7f0c0001;

		@IdRes
		public static final int album_comment_pop_ll = 0x7f0c0002;

		@IdRes
		public static final int album_cover_iv = 0x7f0c0003;

		@IdRes
		public static final int album_image_count = 0x7f0c0004;

		@IdRes
		public static final int answer_count1 = 0x7f0c0005;

		@IdRes
		public static final int answer_count2 = 0x7f0c0006;

		@IdRes
		public static final int answer_count3 = 0x7f0c0007;

		@IdRes
		public static final int answer_count4 = 0x7f0c0008;

		@IdRes
		public static final int answer_endtime = 0x7f0c0009;

		@IdRes
		public static final int answer_layout = 0x7f0c000a;

		@IdRes
		public static final int answer_layout2 = 0x7f0c000b;

		@IdRes
		public static final int answer_layout3 = 0x7f0c000c;

		@IdRes
		public static final int answer_layout4 = 0x7f0c000d;

		@IdRes
		public static final int answer_message = 0x7f0c000e;

		@IdRes
		public static final int answer_message_txt = 0x7f0c000f;

		@IdRes
		public static final int answer_point1 = 0x7f0c0010;

		@IdRes
		public static final int answer_point2 = 0x7f0c0011;

		@IdRes
		public static final int answer_point3 = 0x7f0c0012;

		@IdRes
		public static final int answer_point4 = 0x7f0c0013;

		@IdRes
		public static final int answer_title1 = 0x7f0c0014;

		@IdRes
		public static final int answer_title2 = 0x7f0c0015;

		@IdRes
		public static final int answer_title3 = 0x7f0c0016;

		@IdRes
		public static final int answer_title4 = 0x7f0c0017;

		@IdRes
		public static final int anthorName = 0x7f0c0018;

		@IdRes
		public static final int appbar = 0x7f0c0019;

		@IdRes
		public static final int appbar_layout = 0x7f0c001a;

		@IdRes
		public static final int article_image_0_iv = 0x7f0c001b;

		@IdRes
		public static final int article_image_1_iv = 0x7f0c001c;

		@IdRes
		public static final int article_image_2_iv = 0x7f0c001d;

		@IdRes
		public static final int ask_content = 0x7f0c001e;

		@IdRes
		public static final int ask_price = 0x7f0c001f;

		@IdRes
		public static final int auto_more = 0x7f0c0020;

		@IdRes
		public static final int auto_news = 0x7f0c0021;

		@IdRes
		public static final int auto_title = 0x7f0c0022;

		@IdRes
		public static final int back = 0x7f0c0023;

		@IdRes
		public static final int bar_bottom = 0x7f0c0024;

		@IdRes
		public static final int bar_bottom2 = 0x7f0c0025;

		@IdRes
		public static final int bar_bottom_2 = 0x7f0c0026;

		@IdRes
		public static final int bar_car_info = 0x7f0c0027;

		@IdRes
		public static final int base_container = 0x7f0c0028;

		@IdRes
		public static final int billboardView = 0x7f0c0029;

		@IdRes
		public static final int bottom = 0x7f0c002a;

		@IdRes
		public static final int bottomCommentCountIcon = 0x7f0c002b;

		@IdRes
		public static final int bottomCommentCountTv = 0x7f0c002c;

		@IdRes
		public static final int bottomContentTv = 0x7f0c002d;

		@IdRes
		public static final int bottomLikeCountIcon = 0x7f0c002e;

		@IdRes
		public static final int bottomLikeCountTv = 0x7f0c002f;

		@IdRes
		public static final int bottomShareIcon = 0x7f0c0030;

		@IdRes
		public static final int bottomShareTv = 0x7f0c0031;

		@IdRes
		public static final int bottomView = 0x7f0c0032;

		@IdRes
		public static final int bt_close = 0x7f0c0033;

		@IdRes
		public static final int bt_wx_login = 0x7f0c0034;

		@IdRes
		public static final int btn_close = 0x7f0c0035;

		@IdRes
		public static final int btn_more = 0x7f0c0036;

		@IdRes
		public static final int btn_send = 0x7f0c0037;

		@IdRes
		public static final int btn_start_live = 0x7f0c0038;

		@IdRes
		public static final int car_image = 0x7f0c0039;

		@IdRes
		public static final int car_image_view = 0x7f0c003a;

		@IdRes
		public static final int car_layout = 0x7f0c003b;

		@IdRes
		public static final int car_name_view = 0x7f0c003c;

		@IdRes
		public static final int car_new_tag = 0x7f0c003d;

		@IdRes
		public static final int car_owner_view = 0x7f0c003e;

		@IdRes
		public static final int car_price = 0x7f0c003f;

		@IdRes
		public static final int card_view = 0x7f0c0040;

		@IdRes
		public static final int carmodel_empty_view = 0x7f0c0041;

		@IdRes
		public static final int carmodel_fl_empty_container = 0x7f0c0042;

		@IdRes
		public static final int carmodel_rv_deatils_list = 0x7f0c0043;

		@IdRes
		public static final int carmodel_scroll_empty = 0x7f0c0044;

		@IdRes
		public static final int carmodel_sd_container_smart = 0x7f0c0045;

		@IdRes
		public static final int carmodel_tablayout = 0x7f0c0046;

		@IdRes
		public static final int carmodel_vp_container_news = 0x7f0c0047;

		@IdRes
		public static final int carmodle_all_sort_switch = 0x7f0c0048;

		@IdRes
		public static final int chat_count = 0x7f0c0049;

		@IdRes
		public static final int chat_image_1 = 0x7f0c004a;

		@IdRes
		public static final int chat_image_2 = 0x7f0c004b;

		@IdRes
		public static final int chat_image_3 = 0x7f0c004c;

		@IdRes
		public static final int chat_image_4 = 0x7f0c004d;

		@IdRes
		public static final int chat_layout = 0x7f0c004e;

		@IdRes
		public static final int chat_rl_layout = 0x7f0c004f;

		@IdRes
		public static final int chatlist_rv_deatils_list = 0x7f0c0050;

		@IdRes
		public static final int chatlist_sd_container_smart = 0x7f0c0051;

		@IdRes
		public static final int ciItemViewCoverIv = 0x7f0c0052;

		@IdRes
		public static final int ciItemViewPlayIv = 0x7f0c0053;

		@IdRes
		public static final int ciItemViewVideoLayout = 0x7f0c0054;

		@IdRes
		public static final int circle_img_user = 0x7f0c0055;

		@IdRes
		public static final int civ_user_pic = 0x7f0c0056;

		@IdRes
		public static final int close_ask = 0x7f0c0057;

		@IdRes
		public static final int close_billboard = 0x7f0c0058;

		@IdRes
		public static final int commentAvatarIv = 0x7f0c0059;

		@IdRes
		public static final int commentCloseIv = 0x7f0c005a;

		@IdRes
		public static final int commentContentTv = 0x7f0c005b;

		@IdRes
		public static final int commentIndicatorTv = 0x7f0c005c;

		@IdRes
		public static final int commentMoreIv = 0x7f0c005d;

		@IdRes
		public static final int commentNameSnv = 0x7f0c005e;

		@IdRes
		public static final int commentPraiseTv = 0x7f0c005f;

		@IdRes
		public static final int commentReplyContentTv = 0x7f0c0060;

		@IdRes
		public static final int commentReplyLayout = 0x7f0c0061;

		@IdRes
		public static final int commentReplyNameTv = 0x7f0c0062;

		@IdRes
		public static final int commentTimeTv = 0x7f0c0063;

		@IdRes
		public static final int comment_agree_txt = 0x7f0c0064;

		@IdRes
		public static final int comment_count = 0x7f0c0065;

		@IdRes
		public static final int comment_count_txt = 0x7f0c0066;

		@IdRes
		public static final int comment_image = 0x7f0c0067;

		@IdRes
		public static final int comment_refresh = 0x7f0c0068;

		@IdRes
		public static final int comment_reply = 0x7f0c0069;

		@IdRes
		public static final int comment_share_txt = 0x7f0c006a;

		@IdRes
		public static final int comment_title_view = 0x7f0c006b;

		@IdRes
		public static final int constraint_latout = 0x7f0c006c;

		@IdRes
		public static final int container_rv = 0x7f0c006d;

		@IdRes
		public static final int container_smart = 0x7f0c006e;

		@IdRes
		public static final int container_stick = 0x7f0c006f;

		@IdRes
		public static final int content_fragment_list_list = 0x7f0c0070;

		@IdRes
		public static final int content_fragment_list_refresh = 0x7f0c0071;

		@IdRes
		public static final int content_layout = 0x7f0c0072;

		@IdRes
		public static final int count_single = 0x7f0c0073;

		@IdRes
		public static final int cpRecyclerView = 0x7f0c0074;

		@IdRes
		public static final int cpRootLayout = 0x7f0c0075;

		@IdRes
		public static final int cpSmartContainer = 0x7f0c0076;

		@IdRes
		public static final int create_chat = 0x7f0c0077;

		@IdRes
		public static final int download_image = 0x7f0c0078;

		@IdRes
		public static final int dzLiving = 0x7f0c0079;

		@IdRes
		public static final int emptyViewStub = 0x7f0c007a;

		@IdRes
		public static final int et_content = 0x7f0c007b;

		@IdRes
		public static final int fans_txt = 0x7f0c007c;

		@IdRes
		public static final int fav_view = 0x7f0c007d;

		@IdRes
		public static final int filpper_container = 0x7f0c007e;

		@IdRes
		public static final int fl_concern = 0x7f0c007f;

		@IdRes
		public static final int fl_container = 0x7f0c0080;

		@IdRes
		public static final int fl_content = 0x7f0c0081;

		@IdRes
		public static final int fl_root = 0x7f0c0082;

		@IdRes
		public static final int fl_root_view = 0x7f0c0083;

		@IdRes
		public static final int fl_shadow = 0x7f0c0084;

		@IdRes
		public static final int fl_title_container = 0x7f0c0085;

		@IdRes
		public static final int focus_add = 0x7f0c0086;

		@IdRes
		public static final int focus_layout = 0x7f0c0087;

		@IdRes
		public static final int focus_view = 0x7f0c0088;

		@IdRes
		public static final int follow_txt = 0x7f0c0089;

		@IdRes
		public static final int frameLayout = 0x7f0c008a;

		@IdRes
		public static final int frameLayout_center_itemViewDynamic = 0x7f0c008b;

		@IdRes
		public static final int frameLayout_left_itemViewDynamic = 0x7f0c008c;

		@IdRes
		public static final int frameLayout_right_itemViewDynamic = 0x7f0c008d;

		@IdRes
		public static final int go_dealer_h5_card = 0x7f0c008e;

		@IdRes
		public static final int go_registNewsTextView = 0x7f0c008f;

		@IdRes
		public static final int godealerLayout = 0x7f0c0090;

		@IdRes
		public static final int grid_view = 0x7f0c0091;

		@IdRes
		public static final int group_txt = 0x7f0c0092;

		@IdRes
		public static final int h_tv_page_content = 0x7f0c0093;

		@IdRes
		public static final int h_tv_page_index = 0x7f0c0094;

		@IdRes
		public static final int h_tv_page_title = 0x7f0c0095;

		@IdRes
		public static final int headAdBgIv = 0x7f0c0096;

		@IdRes
		public static final int head_bg = 0x7f0c0097;

		@IdRes
		public static final int headerTipTv = 0x7f0c0098;

		@IdRes
		public static final int hlDianzan = 0x7f0c0099;

		@IdRes
		public static final int hl_dianzan = 0x7f0c009a;

		@IdRes
		public static final int hl_ll_bottom_info = 0x7f0c009b;

		@IdRes
		public static final int home_page_view = 0x7f0c009c;

		@IdRes
		public static final int hs_v_sv = 0x7f0c009d;

		@IdRes
		public static final int ib_gallery = 0x7f0c009e;

		@IdRes
		public static final int icmAdTipTv = 0x7f0c009f;

		@IdRes
		public static final int iden_image = 0x7f0c00a0;

		@IdRes
		public static final int identy_info = 0x7f0c00a1;

		@IdRes
		public static final int im_chat_arrow = 0x7f0c00a2;

		@IdRes
		public static final int image = 0x7f0c00a3;

		@IdRes
		public static final int image1 = 0x7f0c00a4;

		@IdRes
		public static final int image2 = 0x7f0c00a5;

		@IdRes
		public static final int image_cardView = 0x7f0c00a6;

		@IdRes
		public static final int image_cardview = 0x7f0c00a7;

		@IdRes
		public static final int image_count = 0x7f0c00a8;

		@IdRes
		public static final int image_iv_0 = 0x7f0c00a9;

		@IdRes
		public static final int image_iv_1 = 0x7f0c00aa;

		@IdRes
		public static final int image_iv_2 = 0x7f0c00ab;

		@IdRes
		public static final int image_video = 0x7f0c00ac;

		@IdRes
		public static final int img_liebiao_zanwupinglun = 0x7f0c00ad;

		@IdRes
		public static final int img_pinglunlan_yingyuan = 0x7f0c00ae;

		@IdRes
		public static final int indety_layout = 0x7f0c00af;

		@IdRes
		public static final int indexSearchView = 0x7f0c00b0;

		@IdRes
		public static final int itemHollowAdCoverImage = 0x7f0c00b1;

		@IdRes
		public static final int itemHollowAdImage = 0x7f0c00b2;

		@IdRes
		public static final int itemHollowAdTitle = 0x7f0c00b3;

		@IdRes
		public static final int itemInquiryBt = 0x7f0c00b4;

		@IdRes
		public static final int itemInquiryCarImageIv = 0x7f0c00b5;

		@IdRes
		public static final int itemInquiryCarImageLayout = 0x7f0c00b6;

		@IdRes
		public static final int itemInquiryCarTitleTv = 0x7f0c00b7;

		@IdRes
		public static final int itemInquiryPhoneNumberClearIb = 0x7f0c00b8;

		@IdRes
		public static final int itemInquiryPhoneNumberDisplayIb = 0x7f0c00b9;

		@IdRes
		public static final int itemInquiryPhoneNumberEt = 0x7f0c00ba;

		@IdRes
		public static final int itemInquiryReducePriceTv = 0x7f0c00bb;

		@IdRes
		public static final int itemInquiryTipCb = 0x7f0c00bc;

		@IdRes
		public static final int itemInquiryTipTv = 0x7f0c00bd;

		@IdRes
		public static final int itemInquiryTitle = 0x7f0c00be;

		@IdRes
		public static final int itemReviewContent = 0x7f0c00bf;

		@IdRes
		public static final int itemReviewTitle = 0x7f0c00c0;

		@IdRes
		public static final int itemSubViewTop = 0x7f0c00c1;

		@IdRes
		public static final int itemThreeImage = 0x7f0c00c2;

		@IdRes
		public static final int itemTitleMarkedView = 0x7f0c00c3;

		@IdRes
		public static final int itemViewArticleImage0Iv = 0x7f0c00c4;

		@IdRes
		public static final int itemViewArticleImage1Iv = 0x7f0c00c5;

		@IdRes
		public static final int itemViewArticleImage2Iv = 0x7f0c00c6;

		@IdRes
		public static final int itemViewArticleImageCountTv = 0x7f0c00c7;

		@IdRes
		public static final int itemViewArticlePictureIv = 0x7f0c00c8;

		@IdRes
		public static final int itemViewArticleTitleTv = 0x7f0c00c9;

		@IdRes
		public static final int itemViewCarModelRv = 0x7f0c00ca;

		@IdRes
		public static final int itemViewNewCarRecommendModelRv = 0x7f0c00cb;

		@IdRes
		public static final int item_ko_bei_relevant = 0x7f0c00cc;

		@IdRes
		public static final int item_pic_cover = 0x7f0c00cd;

		@IdRes
		public static final int item_publish_model = 0x7f0c00ce;

		@IdRes
		public static final int item_top_view = 0x7f0c00cf;

		@IdRes
		public static final int item_video = 0x7f0c00d0;

		@IdRes
		public static final int item_voiceContent = 0x7f0c00d1;

		@IdRes
		public static final int item_voiceTitle = 0x7f0c00d2;

		@IdRes
		public static final int item_voiceView = 0x7f0c00d3;

		@IdRes
		public static final int itemoneimageview = 0x7f0c00d4;

		@IdRes
		public static final int iv_author = 0x7f0c00d5;

		@IdRes
		public static final int iv_back = 0x7f0c00d6;

		@IdRes
		public static final int iv_back_img = 0x7f0c00d7;

		@IdRes
		public static final int iv_back_loading_head = 0x7f0c00d8;

		@IdRes
		public static final int iv_bg = 0x7f0c00d9;

		@IdRes
		public static final int iv_car = 0x7f0c00da;

		@IdRes
		public static final int iv_close = 0x7f0c00db;

		@IdRes
		public static final int iv_comment = 0x7f0c00dc;

		@IdRes
		public static final int iv_cover = 0x7f0c00dd;

		@IdRes
		public static final int iv_emoji = 0x7f0c00de;

		@IdRes
		public static final int iv_gift = 0x7f0c00df;

		@IdRes
		public static final int iv_hasVideo = 0x7f0c00e0;

		@IdRes
		public static final int iv_has_video = 0x7f0c00e1;

		@IdRes
		public static final int iv_image_0 = 0x7f0c00e2;

		@IdRes
		public static final int iv_image_1 = 0x7f0c00e3;

		@IdRes
		public static final int iv_image_2 = 0x7f0c00e4;

		@IdRes
		public static final int iv_news_icon = 0x7f0c00e5;

		@IdRes
		public static final int iv_news_single = 0x7f0c00e6;

		@IdRes
		public static final int iv_play_icon = 0x7f0c00e7;

		@IdRes
		public static final int iv_qa_recommend_label = 0x7f0c00e8;

		@IdRes
		public static final int iv_relevant_car_pic = 0x7f0c00e9;

		@IdRes
		public static final int iv_review_type = 0x7f0c00ea;

		@IdRes
		public static final int iv_rp_status = 0x7f0c00eb;

		@IdRes
		public static final int iv_share = 0x7f0c00ec;

		@IdRes
		public static final int iv_sign_pop = 0x7f0c00ed;

		@IdRes
		public static final int iv_status = 0x7f0c00ee;

		@IdRes
		public static final int iv_tips_close = 0x7f0c00ef;

		@IdRes
		public static final int iv_top_ad = 0x7f0c00f0;

		@IdRes
		public static final int iv_user_avatar = 0x7f0c00f1;

		@IdRes
		public static final int iv_user_head = 0x7f0c00f2;

		@IdRes
		public static final int iv_user_img = 0x7f0c00f3;

		@IdRes
		public static final int iv_userimage = 0x7f0c00f4;

		@IdRes
		public static final int iv_video_play = 0x7f0c00f5;

		@IdRes
		public static final int iv_zan = 0x7f0c00f6;

		@IdRes
		public static final int layout = 0x7f0c00f7;

		@IdRes
		public static final int layoutRefresh = 0x7f0c00f8;

		@IdRes
		public static final int layout_add = 0x7f0c00f9;

		@IdRes
		public static final int layout_title_bg = 0x7f0c00fa;

		@IdRes
		public static final int layout_video_user_info = 0x7f0c00fb;

		@IdRes
		public static final int less_login_cover_view = 0x7f0c00fc;

		@IdRes
		public static final int live_anchor_view = 0x7f0c00fd;

		@IdRes
		public static final int live_bottom = 0x7f0c00fe;

		@IdRes
		public static final int live_bottom_view = 0x7f0c00ff;

		@IdRes
		public static final int live_car_model_card = 0x7f0c0100;

		@IdRes
		public static final int live_close = 0x7f0c0101;

		@IdRes
		public static final int live_coverimage = 0x7f0c0102;

		@IdRes
		public static final int live_danmu_view = 0x7f0c0103;

		@IdRes
		public static final int live_red_package_car_model = 0x7f0c0104;

		@IdRes
		public static final int live_red_package_card = 0x7f0c0105;

		@IdRes
		public static final int live_remind = 0x7f0c0106;

		@IdRes
		public static final int live_remind_view = 0x7f0c0107;

		@IdRes
		public static final int live_share = 0x7f0c0108;

		@IdRes
		public static final int live_time = 0x7f0c0109;

		@IdRes
		public static final int live_title = 0x7f0c010a;

		@IdRes
		public static final int live_title_view = 0x7f0c010b;

		@IdRes
		public static final int live_user_name = 0x7f0c010c;

		@IdRes
		public static final int llCarInfo = 0x7f0c010d;

		@IdRes
		public static final int llRoot = 0x7f0c010e;

		@IdRes
		public static final int ll_bottom = 0x7f0c010f;

		@IdRes
		public static final int ll_car_model_and_red_package = 0x7f0c0110;

		@IdRes
		public static final int ll_content = 0x7f0c0111;

		@IdRes
		public static final int ll_days_coin = 0x7f0c0112;

		@IdRes
		public static final int ll_days_point = 0x7f0c0113;

		@IdRes
		public static final int ll_fragment_news = 0x7f0c0114;

		@IdRes
		public static final int ll_main = 0x7f0c0115;

		@IdRes
		public static final int ll_root = 0x7f0c0116;

		@IdRes
		public static final int ll_tips = 0x7f0c0117;

		@IdRes
		public static final int ll_tools = 0x7f0c0118;

		@IdRes
		public static final int ll_top_head = 0x7f0c0119;

		@IdRes
		public static final int loading_back = 0x7f0c011a;

		@IdRes
		public static final int loading_layout = 0x7f0c011b;

		@IdRes
		public static final int lotHelpTip = 0x7f0c011c;

		@IdRes
		public static final int lv_meassage = 0x7f0c011d;

		@IdRes
		public static final int mAnswerPercent = 0x7f0c011e;

		@IdRes
		public static final int mBPRefreshLayout = 0x7f0c011f;

		@IdRes
		public static final int mBarBottom = 0x7f0c0120;

		@IdRes
		public static final int mCardView = 0x7f0c0121;

		@IdRes
		public static final int mCardViewVerOut = 0x7f0c0122;

		@IdRes
		public static final int mCenterTxt = 0x7f0c0123;

		@IdRes
		public static final int mCommenTxt = 0x7f0c0124;

		@IdRes
		public static final int mContainerStick = 0x7f0c0125;

		@IdRes
		public static final int mDistanceLine = 0x7f0c0126;

		@IdRes
		public static final int mEtContent = 0x7f0c0127;

		@IdRes
		public static final int mHeadLayout = 0x7f0c0128;

		@IdRes
		public static final int mHeadTxt = 0x7f0c0129;

		@IdRes
		public static final int mItemNewsSubViewBottom = 0x7f0c012a;

		@IdRes
		public static final int mItemNewsSubViewTop = 0x7f0c012b;

		@IdRes
		public static final int mItemViewSchemaPicIv = 0x7f0c012c;

		@IdRes
		public static final int mItemViewSchemaTitle = 0x7f0c012d;

		@IdRes
		public static final int mIvPublish = 0x7f0c012e;

		@IdRes
		public static final int mLeftIv = 0x7f0c012f;

		@IdRes
		public static final int mLiveImage = 0x7f0c0130;

		@IdRes
		public static final int mLiveInfo = 0x7f0c0131;

		@IdRes
		public static final int mLiveStatusBar = 0x7f0c0132;

		@IdRes
		public static final int mNewsImage = 0x7f0c0133;

		@IdRes
		public static final int mPicCoverView = 0x7f0c0134;

		@IdRes
		public static final int mPicRootView = 0x7f0c0135;

		@IdRes
		public static final int mPraiseTxt = 0x7f0c0136;

		@IdRes
		public static final int mProgressbar = 0x7f0c0137;

		@IdRes
		public static final int mRecycleView = 0x7f0c0138;

		@IdRes
		public static final int mRecyclerView = 0x7f0c0139;

		@IdRes
		public static final int mRootLayout = 0x7f0c013a;

		@IdRes
		public static final int mSeries_name = 0x7f0c013b;

		@IdRes
		public static final int mShareTxt = 0x7f0c013c;

		@IdRes
		public static final int mStatusTxt = 0x7f0c013d;

		@IdRes
		public static final int mTimeView = 0x7f0c013e;

		@IdRes
		public static final int mTitleLayout = 0x7f0c013f;

		@IdRes
		public static final int mTitleView = 0x7f0c0140;

		@IdRes
		public static final int mTv_VideoDuration = 0x7f0c0141;

		@IdRes
		public static final int mTv_comment = 0x7f0c0142;

		@IdRes
		public static final int mTv_count = 0x7f0c0143;

		@IdRes
		public static final int mTv_more = 0x7f0c0144;

		@IdRes
		public static final int mTv_publishLabel = 0x7f0c0145;

		@IdRes
		public static final int mUserImage = 0x7f0c0146;

		@IdRes
		public static final int mUserInfoLayout = 0x7f0c0147;

		@IdRes
		public static final int mUserName = 0x7f0c0148;

		@IdRes
		public static final int mVendorAdress = 0x7f0c0149;

		@IdRes
		public static final int mVendorDistance = 0x7f0c014a;

		@IdRes
		public static final int mVendorLocal = 0x7f0c014b;

		@IdRes
		public static final int mVendorName = 0x7f0c014c;

		@IdRes
		public static final int mVideoViewContainer = 0x7f0c014d;

		@IdRes
		public static final int mVideoViewRoot = 0x7f0c014e;

		@IdRes
		public static final int mark_read_txt_view = 0x7f0c014f;

		@IdRes
		public static final int member_txt = 0x7f0c0150;

		@IdRes
		public static final int message_txt = 0x7f0c0151;

		@IdRes
		public static final int message_view = 0x7f0c0152;

		@IdRes
		public static final int mobilealert = 0x7f0c0153;

		@IdRes
		public static final int more = 0x7f0c0154;

		@IdRes
		public static final int more_program = 0x7f0c0155;

		@IdRes
		public static final int my_draft = 0x7f0c0156;

		@IdRes
		public static final int my_personal_viewpager = 0x7f0c0157;

		@IdRes
		public static final int name = 0x7f0c0158;

		@IdRes
		public static final int network_image = 0x7f0c0159;

		@IdRes
		public static final int new_quality_hot_category_more = 0x7f0c015a;

		@IdRes
		public static final int news_activity_topic_square_back = 0x7f0c015b;

		@IdRes
		public static final int news_activity_topic_square_holder = 0x7f0c015c;

		@IdRes
		public static final int news_activity_topic_square_refresh = 0x7f0c015d;

		@IdRes
		public static final int news_activity_topic_square_rv = 0x7f0c015e;

		@IdRes
		public static final int news_adapter_hot_topic_list_item_bg = 0x7f0c015f;

		@IdRes
		public static final int news_adapter_hot_topic_list_item_count = 0x7f0c0160;

		@IdRes
		public static final int news_adapter_hot_topic_list_item_name = 0x7f0c0161;

		@IdRes
		public static final int news_adapter_hot_topic_list_item_root = 0x7f0c0162;

		@IdRes
		public static final int news_advertisement_cover = 0x7f0c0163;

		@IdRes
		public static final int news_advertisement_iv = 0x7f0c0164;

		@IdRes
		public static final int news_advertisement_title = 0x7f0c0165;

		@IdRes
		public static final int news_bt_select_close = 0x7f0c0166;

		@IdRes
		public static final int news_card_recyclerView = 0x7f0c0167;

		@IdRes
		public static final int news_empty_message_tv = 0x7f0c0168;

		@IdRes
		public static final int news_fl_base_container = 0x7f0c0169;

		@IdRes
		public static final int news_img_view = 0x7f0c016a;

		@IdRes
		public static final int news_indicator_bar_container = 0x7f0c016b;

		@IdRes
		public static final int news_item_forum_count = 0x7f0c016c;

		@IdRes
		public static final int news_item_forum_visit_count = 0x7f0c016d;

		@IdRes
		public static final int news_item_image = 0x7f0c016e;

		@IdRes
		public static final int news_item_sub_grid_pic_root_view = 0x7f0c016f;

		@IdRes
		public static final int news_item_sub_grid_pic_view = 0x7f0c0170;

		@IdRes
		public static final int news_item_title = 0x7f0c0171;

		@IdRes
		public static final int news_live_txt = 0x7f0c0172;

		@IdRes
		public static final int news_llay_car_param = 0x7f0c0173;

		@IdRes
		public static final int news_pick_recycler_view = 0x7f0c0174;

		@IdRes
		public static final int news_program_focus = 0x7f0c0175;

		@IdRes
		public static final int news_program_focus_pb = 0x7f0c0176;

		@IdRes
		public static final int news_program_has_focus = 0x7f0c0177;

		@IdRes
		public static final int news_program_item_bottom = 0x7f0c0178;

		@IdRes
		public static final int news_program_item_period = 0x7f0c0179;

		@IdRes
		public static final int news_program_item_rv = 0x7f0c017a;

		@IdRes
		public static final int news_program_item_title = 0x7f0c017b;

		@IdRes
		public static final int news_quality_hot_category_recycle_view = 0x7f0c017c;

		@IdRes
		public static final int news_quality_video_all_issue_tv = 0x7f0c017d;

		@IdRes
		public static final int news_quality_video_author_info_rl = 0x7f0c017e;

		@IdRes
		public static final int news_quality_video_author_iv = 0x7f0c017f;

		@IdRes
		public static final int news_quality_video_author_name_tv = 0x7f0c0180;

		@IdRes
		public static final int news_quality_video_cover_iv = 0x7f0c0181;

		@IdRes
		public static final int news_quality_video_play_iv = 0x7f0c0182;

		@IdRes
		public static final int news_quality_video_title_tv = 0x7f0c0183;

		@IdRes
		public static final int news_quality_video_update_time_tv = 0x7f0c0184;

		@IdRes
		public static final int news_rec_car_title = 0x7f0c0185;

		@IdRes
		public static final int news_rv_newlist = 0x7f0c0186;

		@IdRes
		public static final int news_square_refresh = 0x7f0c0187;

		@IdRes
		public static final int news_title = 0x7f0c0188;

		@IdRes
		public static final int news_tv_car_name = 0x7f0c0189;

		@IdRes
		public static final int news_txt = 0x7f0c018a;

		@IdRes
		public static final int next_ask = 0x7f0c018b;

		@IdRes
		public static final int owner_car_said_count_tv = 0x7f0c018c;

		@IdRes
		public static final int owner_car_said_desc_tv = 0x7f0c018d;

		@IdRes
		public static final int owner_car_said_icon_iv = 0x7f0c018e;

		@IdRes
		public static final int owner_car_said_image_count_tv = 0x7f0c018f;

		@IdRes
		public static final int owner_car_said_iv = 0x7f0c0190;

		@IdRes
		public static final int owner_car_said_name_tv = 0x7f0c0191;

		@IdRes
		public static final int owner_car_said_play_Iv = 0x7f0c0192;

		@IdRes
		public static final int pb_sign = 0x7f0c0193;

		@IdRes
		public static final int personal_title_layout = 0x7f0c0194;

		@IdRes
		public static final int personal_userview = 0x7f0c0195;

		@IdRes
		public static final int photo_viewpager = 0x7f0c0196;

		@IdRes
		public static final int pic_cover_view = 0x7f0c0197;

		@IdRes
		public static final int placeholder = 0x7f0c0198;

		@IdRes
		public static final int placeholder_video = 0x7f0c0199;

		@IdRes
		public static final int praiseView = 0x7f0c019a;

		@IdRes
		public static final int praise_layout = 0x7f0c019b;

		@IdRes
		public static final int praise_txt = 0x7f0c019c;

		@IdRes
		public static final int price_txt = 0x7f0c019d;

		@IdRes
		public static final int programTopNavBar = 0x7f0c019e;

		@IdRes
		public static final int progress1 = 0x7f0c019f;

		@IdRes
		public static final int progress2 = 0x7f0c01a0;

		@IdRes
		public static final int progress3 = 0x7f0c01a1;

		@IdRes
		public static final int progress4 = 0x7f0c01a2;

		@IdRes
		public static final int progressBar = 0x7f0c01a3;

		@IdRes
		public static final int ptr_layout = 0x7f0c01a4;

		@IdRes
		public static final int publishCloseIv = 0x7f0c01a5;

		@IdRes
		public static final int publish_time = 0x7f0c01a6;

		@IdRes
		public static final int pusher_paused_view = 0x7f0c01a7;

		@IdRes
		public static final int qa_image = 0x7f0c01a8;

		@IdRes
		public static final int rate_count_tv = 0x7f0c01a9;

		@IdRes
		public static final int rb_rating_bar = 0x7f0c01aa;

		@IdRes
		public static final int rcv_comments = 0x7f0c01ab;

		@IdRes
		public static final int recomm_detial_user_view = 0x7f0c01ac;

		@IdRes
		public static final int recomm_layout = 0x7f0c01ad;

		@IdRes
		public static final int recomm_txt = 0x7f0c01ae;

		@IdRes
		public static final int recommend_count = 0x7f0c01af;

		@IdRes
		public static final int recommend_count_tv = 0x7f0c01b0;

		@IdRes
		public static final int recycle_view = 0x7f0c01b1;

		@IdRes
		public static final int recyclerView = 0x7f0c01b2;

		@IdRes
		public static final int recycler_view = 0x7f0c01b3;

		@IdRes
		public static final int recyclerview = 0x7f0c01b4;

		@IdRes
		public static final int recyclerview_list = 0x7f0c01b5;

		@IdRes
		public static final int refresh = 0x7f0c01b6;

		@IdRes
		public static final int refreshLayout = 0x7f0c01b7;

		@IdRes
		public static final int refresh_layout = 0x7f0c01b8;

		@IdRes
		public static final int relative_car_askprice_btn = 0x7f0c01b9;

		@IdRes
		public static final int relative_car_iv = 0x7f0c01ba;

		@IdRes
		public static final int relative_car_model_tv = 0x7f0c01bb;

		@IdRes
		public static final int relative_car_price_tv = 0x7f0c01bc;

		@IdRes
		public static final int relative_car_reduce_price_tv = 0x7f0c01bd;

		@IdRes
		public static final int relative_car_rl = 0x7f0c01be;

		@IdRes
		public static final int relative_car_tag = 0x7f0c01bf;

		@IdRes
		public static final int relevant = 0x7f0c01c0;

		@IdRes
		public static final int remind_txt = 0x7f0c01c1;

		@IdRes
		public static final int review_image = 0x7f0c01c2;

		@IdRes
		public static final int rlRoot = 0x7f0c01c3;

		@IdRes
		public static final int rl_bg = 0x7f0c01c4;

		@IdRes
		public static final int rl_body = 0x7f0c01c5;

		@IdRes
		public static final int rl_center = 0x7f0c01c6;

		@IdRes
		public static final int rl_chat_layout = 0x7f0c01c7;

		@IdRes
		public static final int rl_loading_container = 0x7f0c01c8;

		@IdRes
		public static final int rl_loading_head = 0x7f0c01c9;

		@IdRes
		public static final int rl_pic_root = 0x7f0c01ca;

		@IdRes
		public static final int rl_title = 0x7f0c01cb;

		@IdRes
		public static final int rl_top_content_head = 0x7f0c01cc;

		@IdRes
		public static final int root = 0x7f0c01cd;

		@IdRes
		public static final int rootLayout = 0x7f0c01ce;

		@IdRes
		public static final int rootPicView = 0x7f0c01cf;

		@IdRes
		public static final int root_container = 0x7f0c01d0;

		@IdRes
		public static final int root_layout = 0x7f0c01d1;

		@IdRes
		public static final int round_layout = 0x7f0c01d2;

		@IdRes
		public static final int rv = 0x7f0c01d3;

		@IdRes
		public static final int rvList = 0x7f0c01d4;

		@IdRes
		public static final int rv_car_tag = 0x7f0c01d5;

		@IdRes
		public static final int rv_car_type = 0x7f0c01d6;

		@IdRes
		public static final int rv_comment = 0x7f0c01d7;

		@IdRes
		public static final int rv_news = 0x7f0c01d8;

		@IdRes
		public static final int rv_view = 0x7f0c01d9;

		@IdRes
		public static final int scroll_empty_view_stub = 0x7f0c01da;

		@IdRes
		public static final int search_bottom = 0x7f0c01db;

		@IdRes
		public static final int search_word = 0x7f0c01dc;

		@IdRes
		public static final int search_word_one = 0x7f0c01dd;

		@IdRes
		public static final int search_word_third = 0x7f0c01de;

		@IdRes
		public static final int search_word_two = 0x7f0c01df;

		@IdRes
		public static final int searchview = 0x7f0c01e0;

		@IdRes
		public static final int select_car_add = 0x7f0c01e1;

		@IdRes
		public static final int select_car_delete = 0x7f0c01e2;

		@IdRes
		public static final int select_car_txt = 0x7f0c01e3;

		@IdRes
		public static final int selection_info = 0x7f0c01e4;

		@IdRes
		public static final int shadeLayout = 0x7f0c01e5;

		@IdRes
		public static final int share = 0x7f0c01e6;

		@IdRes
		public static final int smartRefreshLayout = 0x7f0c01e7;

		@IdRes
		public static final int smart_container = 0x7f0c01e8;

		@IdRes
		public static final int srfl_refresh = 0x7f0c01e9;

		@IdRes
		public static final int status_view = 0x7f0c01ea;

		@IdRes
		public static final int stepView = 0x7f0c01eb;

		@IdRes
		public static final int subBottomBar = 0x7f0c01ec;

		@IdRes
		public static final int sub_view_after_reading = 0x7f0c01ed;

		@IdRes
		public static final int summary_txt = 0x7f0c01ee;

		@IdRes
		public static final int tab_layout = 0x7f0c01ef;

		@IdRes
		public static final int text = 0x7f0c01f0;

		@IdRes
		public static final int title = 0x7f0c01f1;

		@IdRes
		public static final int title_layout_view = 0x7f0c01f2;

		@IdRes
		public static final int title_view = 0x7f0c01f3;

		@IdRes
		public static final int toolbar = 0x7f0c01f4;

		@IdRes
		public static final int topic_count_to_square = 0x7f0c01f5;

		@IdRes
		public static final int tvBillboards = 0x7f0c01f6;

		@IdRes
		public static final int tv_ask_price = 0x7f0c01f7;

		@IdRes
		public static final int tv_carModel = 0x7f0c01f8;

		@IdRes
		public static final int tv_car_expend = 0x7f0c01f9;

		@IdRes
		public static final int tv_car_level = 0x7f0c01fa;

		@IdRes
		public static final int tv_car_name = 0x7f0c01fb;

		@IdRes
		public static final int tv_car_price = 0x7f0c01fc;

		@IdRes
		public static final int tv_car_price_desc = 0x7f0c01fd;

		@IdRes
		public static final int tv_car_price_down = 0x7f0c01fe;

		@IdRes
		public static final int tv_center_text = 0x7f0c01ff;

		@IdRes
		public static final int tv_chat_name_count = 0x7f0c0200;

		@IdRes
		public static final int tv_cityname = 0x7f0c0201;

		@IdRes
		public static final int tv_clockLogin = 0x7f0c0202;

		@IdRes
		public static final int tv_comment = 0x7f0c0203;

		@IdRes
		public static final int tv_confirm_publish = 0x7f0c0204;

		@IdRes
		public static final int tv_content = 0x7f0c0205;

		@IdRes
		public static final int tv_date = 0x7f0c0206;

		@IdRes
		public static final int tv_filter = 0x7f0c0207;

		@IdRes
		public static final int tv_forum_name = 0x7f0c0208;

		@IdRes
		public static final int tv_forum_num = 0x7f0c0209;

		@IdRes
		public static final int tv_gif_center_itemViewDynamic = 0x7f0c020a;

		@IdRes
		public static final int tv_gif_left_itemViewDynamic = 0x7f0c020b;

		@IdRes
		public static final int tv_gif_right_itemViewDynamic = 0x7f0c020c;

		@IdRes
		public static final int tv_greet = 0x7f0c020d;

		@IdRes
		public static final int tv_image_count = 0x7f0c020e;

		@IdRes
		public static final int tv_line = 0x7f0c020f;

		@IdRes
		public static final int tv_live_status = 0x7f0c0210;

		@IdRes
		public static final int tv_live_type = 0x7f0c0211;

		@IdRes
		public static final int tv_loan = 0x7f0c0212;

		@IdRes
		public static final int tv_message = 0x7f0c0213;

		@IdRes
		public static final int tv_name = 0x7f0c0214;

		@IdRes
		public static final int tv_news_item_view_car_model_title = 0x7f0c0215;

		@IdRes
		public static final int tv_news_item_view_new_car_recommend_model_more = 0x7f0c0216;

		@IdRes
		public static final int tv_news_time = 0x7f0c0217;

		@IdRes
		public static final int tv_news_title = 0x7f0c0218;

		@IdRes
		public static final int tv_price = 0x7f0c0219;

		@IdRes
		public static final int tv_pusher_paused = 0x7f0c021a;

		@IdRes
		public static final int tv_refresh_count = 0x7f0c021b;

		@IdRes
		public static final int tv_relevant_album = 0x7f0c021c;

		@IdRes
		public static final int tv_retry = 0x7f0c021d;

		@IdRes
		public static final int tv_score = 0x7f0c021e;

		@IdRes
		public static final int tv_share = 0x7f0c021f;

		@IdRes
		public static final int tv_signin = 0x7f0c0220;

		@IdRes
		public static final int tv_slide_tips = 0x7f0c0221;

		@IdRes
		public static final int tv_status = 0x7f0c0222;

		@IdRes
		public static final int tv_subtitle = 0x7f0c0223;

		@IdRes
		public static final int tv_time = 0x7f0c0224;

		@IdRes
		public static final int tv_title = 0x7f0c0225;

		@IdRes
		public static final int tv_type = 0x7f0c0226;

		@IdRes
		public static final int tv_user_name = 0x7f0c0227;

		@IdRes
		public static final int tv_user_txt = 0x7f0c0228;

		@IdRes
		public static final int tv_video_tag = 0x7f0c0229;

		@IdRes
		public static final int tv_video_time = 0x7f0c022a;

		@IdRes
		public static final int tv_visit_count = 0x7f0c022b;

		@IdRes
		public static final int tv_weather = 0x7f0c022c;

		@IdRes
		public static final int tv_zan = 0x7f0c022d;

		@IdRes
		public static final int txt_center = 0x7f0c022e;

		@IdRes
		public static final int txt_change = 0x7f0c022f;

		@IdRes
		public static final int txt_detial_copyrignt = 0x7f0c0230;

		@IdRes
		public static final int txt_liebiao_zanwupinglun = 0x7f0c0231;

		@IdRes
		public static final int txt_liebiao_zuixin = 0x7f0c0232;

		@IdRes
		public static final int txt_parise_count = 0x7f0c0233;

		@IdRes
		public static final int txt_title = 0x7f0c0234;

		@IdRes
		public static final int txt_yidongliebiao_yonghu_zuofanhui = 0x7f0c0235;

		@IdRes
		public static final int uhAvatarIv = 0x7f0c0236;

		@IdRes
		public static final int uhUserNameTv = 0x7f0c0237;

		@IdRes
		public static final int user_desc = 0x7f0c0238;

		@IdRes
		public static final int user_image = 0x7f0c0239;

		@IdRes
		public static final int user_img = 0x7f0c023a;

		@IdRes
		public static final int user_indenty_car = 0x7f0c023b;

		@IdRes
		public static final int user_inenty_txt = 0x7f0c023c;

		@IdRes
		public static final int user_info = 0x7f0c023d;

		@IdRes
		public static final int user_layout = 0x7f0c023e;

		@IdRes
		public static final int user_name = 0x7f0c023f;

		@IdRes
		public static final int user_top = 0x7f0c0240;

		@IdRes
		public static final int v_ll_bottom_info = 0x7f0c0241;

		@IdRes
		public static final int v_rl_car_info_bottom = 0x7f0c0242;

		@IdRes
		public static final int v_sv = 0x7f0c0243;

		@IdRes
		public static final int v_tv_car_name = 0x7f0c0244;

		@IdRes
		public static final int v_tv_car_price = 0x7f0c0245;

		@IdRes
		public static final int v_tv_page_content = 0x7f0c0246;

		@IdRes
		public static final int v_tv_page_index = 0x7f0c0247;

		@IdRes
		public static final int v_tv_page_title = 0x7f0c0248;

		@IdRes
		public static final int vendor_name = 0x7f0c0249;

		@IdRes
		public static final int video_layout = 0x7f0c024a;

		@IdRes
		public static final int video_player = 0x7f0c024b;

		@IdRes
		public static final int video_player_cover = 0x7f0c024c;

		@IdRes
		public static final int video_view_container = 0x7f0c024d;

		@IdRes
		public static final int view_emoji_panel = 0x7f0c024e;

		@IdRes
		public static final int view_flipper = 0x7f0c024f;

		@IdRes
		public static final int view_other = 0x7f0c0250;

		@IdRes
		public static final int visitCount = 0x7f0c0251;

		@IdRes
		public static final int vodView = 0x7f0c0252;

		@IdRes
		public static final int web_view = 0x7f0c0253;
	}
}
