package com.ralvadex.clues;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the ids that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int btn_1 = 0x7f0c0001;

		@IdRes
		public static final int btn_2 = 0x7f0c0002;

		@IdRes
		public static final int carmodel = 0x7f0c0003;

		@IdRes
		public static final int carmodel_fpcb_protocol = 0x7f0c0004;

		@IdRes
		public static final int carmodel_rlv_recommend_car = 0x7f0c0005;

		@IdRes
		public static final int clue_fl_loading_content = 0x7f0c0006;

		@IdRes
		public static final int cluesChejiaNum = 0x7f0c0007;

		@IdRes
		public static final int cluesEdittextMobile = 0x7f0c0008;

		@IdRes
		public static final int cluesFlPhoto = 0x7f0c0009;

		@IdRes
		public static final int cluesFlReupload = 0x7f0c000a;

		@IdRes
		public static final int cluesFlTitle = 0x7f0c000b;

		@IdRes
		public static final int cluesIamgeviewClose = 0x7f0c000c;

		@IdRes
		public static final int cluesIvInvoiceExample = 0x7f0c000d;

		@IdRes
		public static final int cluesIvPhoneClose = 0x7f0c000e;

		@IdRes
		public static final int cluesLlContent = 0x7f0c000f;

		@IdRes
		public static final int cluesLlPushPhoto = 0x7f0c0010;

		@IdRes
		public static final int cluesName = 0x7f0c0011;

		@IdRes
		public static final int cluesPhone = 0x7f0c0012;

		@IdRes
		public static final int cluesPoj_data_tips_ItemView = 0x7f0c0013;

		@IdRes
		public static final int cluesRlPhone = 0x7f0c0014;

		@IdRes
		public static final int cluesRlRoot = 0x7f0c0015;

		@IdRes
		public static final int cluesTvCheckInvoice = 0x7f0c0016;

		@IdRes
		public static final int cluesTvClickChange = 0x7f0c0017;

		@IdRes
		public static final int cluesTvUpload = 0x7f0c0018;

		@IdRes
		public static final int clues_car_name = 0x7f0c0019;

		@IdRes
		public static final int clues_ci_info = 0x7f0c001a;

		@IdRes
		public static final int clues_city = 0x7f0c001b;

		@IdRes
		public static final int clues_commit = 0x7f0c001c;

		@IdRes
		public static final int clues_commit_tips = 0x7f0c001d;

		@IdRes
		public static final int clues_edittext_mobile = 0x7f0c001e;

		@IdRes
		public static final int clues_empty = 0x7f0c001f;

		@IdRes
		public static final int clues_gcv = 0x7f0c0020;

		@IdRes
		public static final int clues_iamgeview_close = 0x7f0c0021;

		@IdRes
		public static final int clues_imageview_close = 0x7f0c0022;

		@IdRes
		public static final int clues_iv_anquan = 0x7f0c0023;

		@IdRes
		public static final int clues_iv_back = 0x7f0c0024;

		@IdRes
		public static final int clues_iv_close = 0x7f0c0025;

		@IdRes
		public static final int clues_iv_cover = 0x7f0c0026;

		@IdRes
		public static final int clues_iv_more = 0x7f0c0027;

		@IdRes
		public static final int clues_iv_phone_close = 0x7f0c0028;

		@IdRes
		public static final int clues_ll_ask = 0x7f0c0029;

		@IdRes
		public static final int clues_ll_ask_success = 0x7f0c002a;

		@IdRes
		public static final int clues_ll_container = 0x7f0c002b;

		@IdRes
		public static final int clues_ll_content = 0x7f0c002c;

		@IdRes
		public static final int clues_ll_like = 0x7f0c002d;

		@IdRes
		public static final int clues_ll_root = 0x7f0c002e;

		@IdRes
		public static final int clues_name = 0x7f0c002f;

		@IdRes
		public static final int clues_phone = 0x7f0c0030;

		@IdRes
		public static final int clues_recy_activity = 0x7f0c0031;

		@IdRes
		public static final int clues_rl_ask_price_dialog = 0x7f0c0032;

		@IdRes
		public static final int clues_rl_bottom = 0x7f0c0033;

		@IdRes
		public static final int clues_rl_phone = 0x7f0c0034;

		@IdRes
		public static final int clues_rl_root = 0x7f0c0035;

		@IdRes
		public static final int clues_root_view = 0x7f0c0036;

		@IdRes
		public static final int clues_source = 0x7f0c0037;

		@IdRes
		public static final int clues_tv_city = 0x7f0c0038;

		@IdRes
		public static final int clues_tv_click_change = 0x7f0c0039;

		@IdRes
		public static final int clues_tv_close = 0x7f0c003a;

		@IdRes
		public static final int clues_tv_date = 0x7f0c003b;

		@IdRes
		public static final int clues_tv_get_markdown = 0x7f0c003c;

		@IdRes
		public static final int clues_tv_know = 0x7f0c003d;

		@IdRes
		public static final int clues_tv_markdown = 0x7f0c003e;

		@IdRes
		public static final int clues_tv_markdown_desc = 0x7f0c003f;

		@IdRes
		public static final int clues_tv_money = 0x7f0c0040;

		@IdRes
		public static final int clues_tv_name = 0x7f0c0041;

		@IdRes
		public static final int clues_tv_price = 0x7f0c0042;

		@IdRes
		public static final int clues_tv_status = 0x7f0c0043;

		@IdRes
		public static final int clues_tv_success_text = 0x7f0c0044;

		@IdRes
		public static final int clues_tv_text = 0x7f0c0045;

		@IdRes
		public static final int clues_tv_text_mianze = 0x7f0c0046;

		@IdRes
		public static final int clues_username = 0x7f0c0047;

		@IdRes
		public static final int clues_userphone = 0x7f0c0048;

		@IdRes
		public static final int cluesyYixin_title_layout = 0x7f0c0049;

		@IdRes
		public static final int cluesy_ych_root = 0x7f0c004a;

		@IdRes
		public static final int drarono_dealer_content = 0x7f0c004b;

		@IdRes
		public static final int fpcb_protocol = 0x7f0c004c;

		@IdRes
		public static final int iv_yixin_chedai_logo = 0x7f0c004d;

		@IdRes
		public static final int ll_yixin_chedai = 0x7f0c004e;

		@IdRes
		public static final int loading_ych_content = 0x7f0c004f;

		@IdRes
		public static final int mCluesCommitItemView = 0x7f0c0050;

		@IdRes
		public static final int mCluesCommitTipsItemView = 0x7f0c0051;

		@IdRes
		public static final int mCluesIvAnquan = 0x7f0c0052;

		@IdRes
		public static final int mImageviewCarIamge = 0x7f0c0053;

		@IdRes
		public static final int mTextviewCarName = 0x7f0c0054;

		@IdRes
		public static final int rl_clues_empty = 0x7f0c0055;

		@IdRes
		public static final int text_view_new_loan_tip = 0x7f0c0056;

		@IdRes
		public static final int text_view_rebate = 0x7f0c0057;

		@IdRes
		public static final int title_back_iv = 0x7f0c0058;

		@IdRes
		public static final int tv_amount = 0x7f0c0059;

		@IdRes
		public static final int tv_yixin_chedai_name = 0x7f0c005a;

		@IdRes
		public static final int view_city = 0x7f0c005b;

		@IdRes
		public static final int view_commit = 0x7f0c005c;

		@IdRes
		public static final int view_name = 0x7f0c005d;

		@IdRes
		public static final int view_phone = 0x7f0c005e;

		@IdRes
		public static final int view_verify_code = 0x7f0c005f;

		@IdRes
		public static final int ychDealerContent = 0x7f0c0060;

		@IdRes
		public static final int clues_appbar_askprice = 0x7f0c0061;

		@IdRes
		public static final int clues_ask_price_dealer_content = 0x7f0c0062;

		@IdRes
		public static final int clues_car_info_view = 0x7f0c0063;

		@IdRes
		public static final int clues_city_view = 0x7f0c0064;

		@IdRes
		public static final int clues_code_view = 0x7f0c0065;

		@IdRes
		public static final int clues_commit_view = 0x7f0c0066;

		@IdRes
		public static final int clues_dealer_empty_tip = 0x7f0c0067;

		@IdRes
		public static final int clues_edittext_name = 0x7f0c0068;

		@IdRes
		public static final int clues_imageview_car_iamge = 0x7f0c0069;

		@IdRes
		public static final int clues_item_line = 0x7f0c006a;

		@IdRes
		public static final int clues_iv_name_close = 0x7f0c006b;

		@IdRes
		public static final int clues_iv_yixinchedai_logo = 0x7f0c006c;

		@IdRes
		public static final int clues_iv_yixinchedai_name = 0x7f0c006d;

		@IdRes
		public static final int clues_ll_car_item = 0x7f0c006e;

		@IdRes
		public static final int clues_ll_city_item = 0x7f0c006f;

		@IdRes
		public static final int clues_ll_empty = 0x7f0c0070;

		@IdRes
		public static final int clues_ll_loading_conent = 0x7f0c0071;

		@IdRes
		public static final int clues_ll_yixin_title = 0x7f0c0072;

		@IdRes
		public static final int clues_ll_yixinchedai = 0x7f0c0073;

		@IdRes
		public static final int clues_loading = 0x7f0c0074;

		@IdRes
		public static final int clues_name_view = 0x7f0c0075;

		@IdRes
		public static final int clues_phone_view = 0x7f0c0076;

		@IdRes
		public static final int clues_similar_car_view = 0x7f0c0077;

		@IdRes
		public static final int clues_textview_car_name = 0x7f0c0078;

		@IdRes
		public static final int clues_textview_city = 0x7f0c0079;

		@IdRes
		public static final int clues_textview_confrim = 0x7f0c007a;

		@IdRes
		public static final int clues_textview_confrim_tip_bottom = 0x7f0c007b;

		@IdRes
		public static final int clues_textview_new_loan_tip = 0x7f0c007c;

		@IdRes
		public static final int clues_textview_rebate = 0x7f0c007d;

		@IdRes
		public static final int clues_tips_view = 0x7f0c007e;
	}
}
