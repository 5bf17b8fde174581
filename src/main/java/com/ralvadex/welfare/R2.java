package com.ralvadex.welfare;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int appbar_layout = 0x7f0c0001;

		@IdRes
		public static final int bottom_submit = 0x7f0c0002;

		@IdRes
		public static final int collapsing_toolbar_layout = 0x7f0c0003;

		@IdRes
		public static final int create_order_content = 0x7f0c0004;

		@IdRes
		public static final int error_content = 0x7f0c0005;

		@IdRes
		public static final int et_express_company = 0x7f0c0006;

		@IdRes
		public static final int et_express_no = 0x7f0c0007;

		@IdRes
		public static final int et_goods_remark = 0x7f0c0008;

		@IdRes
		public static final int et_phone_number = 0x7f0c0009;

		@IdRes
		public static final int et_return_product_reason = 0x7f0c000a;

		@IdRes
		public static final int et_verify_code = 0x7f0c000b;

		@IdRes
		public static final int fl_mall_content = 0x7f0c000c;

		@IdRes
		public static final int flexbox_upload_image = 0x7f0c000d;

		@IdRes
		public static final int iv_back = 0x7f0c000e;

		@IdRes
		public static final int iv_close = 0x7f0c000f;

		@IdRes
		public static final int iv_cover = 0x7f0c0010;

		@IdRes
		public static final int iv_goods_pic = 0x7f0c0011;

		@IdRes
		public static final int iv_order_success_status = 0x7f0c0012;

		@IdRes
		public static final int iv_reason = 0x7f0c0013;

		@IdRes
		public static final int iv_select_address = 0x7f0c0014;

		@IdRes
		public static final int iv_share = 0x7f0c0015;

		@IdRes
		public static final int iv_status = 0x7f0c0016;

		@IdRes
		public static final int line = 0x7f0c0017;

		@IdRes
		public static final int ll_cretet_order = 0x7f0c0018;

		@IdRes
		public static final int ll_goods_detail_title_bar = 0x7f0c0019;

		@IdRes
		public static final int ll_product_attributes_content = 0x7f0c001a;

		@IdRes
		public static final int ll_verify_phone_code = 0x7f0c001b;

		@IdRes
		public static final int ll_welfare_content = 0x7f0c001c;

		@IdRes
		public static final int mall_home_list = 0x7f0c001d;

		@IdRes
		public static final int navigation = 0x7f0c001e;

		@IdRes
		public static final int nestedScrollView = 0x7f0c001f;

		@IdRes
		public static final int payment_way_view = 0x7f0c0020;

		@IdRes
		public static final int presale_area = 0x7f0c0021;

		@IdRes
		public static final int product_item_view = 0x7f0c0022;

		@IdRes
		public static final int protocol_view_user = 0x7f0c0023;

		@IdRes
		public static final int refresh_layout = 0x7f0c0024;

		@IdRes
		public static final int rg_categories_index = 0x7f0c0025;

		@IdRes
		public static final int rl_bottom_submit = 0x7f0c0026;

		@IdRes
		public static final int rl_consignee_address_info = 0x7f0c0027;

		@IdRes
		public static final int rl_product_detail = 0x7f0c0028;

		@IdRes
		public static final int rv_goods_detail = 0x7f0c0029;

		@IdRes
		public static final int rv_order_flow = 0x7f0c002a;

		@IdRes
		public static final int scrollView_header_index = 0x7f0c002b;

		@IdRes
		public static final int stickRVTabLayout = 0x7f0c002c;

		@IdRes
		public static final int subjects_container = 0x7f0c002d;

		@IdRes
		public static final int tv_Consignee_info = 0x7f0c002e;

		@IdRes
		public static final int tv_address_detail = 0x7f0c002f;

		@IdRes
		public static final int tv_back_order_list = 0x7f0c0030;

		@IdRes
		public static final int tv_coin_price_unit = 0x7f0c0031;

		@IdRes
		public static final int tv_coins_price = 0x7f0c0032;

		@IdRes
		public static final int tv_corssed_price = 0x7f0c0033;

		@IdRes
		public static final int tv_goods_name = 0x7f0c0034;

		@IdRes
		public static final int tv_goods_number = 0x7f0c0035;

		@IdRes
		public static final int tv_goods_remark = 0x7f0c0036;

		@IdRes
		public static final int tv_graySubmit = 0x7f0c0037;

		@IdRes
		public static final int tv_order_status = 0x7f0c0038;

		@IdRes
		public static final int tv_pay = 0x7f0c0039;

		@IdRes
		public static final int tv_reason = 0x7f0c003a;

		@IdRes
		public static final int tv_recipients_address_detail = 0x7f0c003b;

		@IdRes
		public static final int tv_recipients_mobile = 0x7f0c003c;

		@IdRes
		public static final int tv_recipients_name = 0x7f0c003d;

		@IdRes
		public static final int tv_rmb_price = 0x7f0c003e;

		@IdRes
		public static final int tv_rmb_price_divider = 0x7f0c003f;

		@IdRes
		public static final int tv_select_consignee_address = 0x7f0c0040;

		@IdRes
		public static final int tv_select_product_attr = 0x7f0c0041;

		@IdRes
		public static final int tv_sendCode = 0x7f0c0042;

		@IdRes
		public static final int tv_service = 0x7f0c0043;

		@IdRes
		public static final int tv_sku_number = 0x7f0c0044;

		@IdRes
		public static final int tv_submit = 0x7f0c0045;

		@IdRes
		public static final int tv_submit_goods = 0x7f0c0046;

		@IdRes
		public static final int tv_time = 0x7f0c0047;

		@IdRes
		public static final int tv_time_line_title = 0x7f0c0048;

		@IdRes
		public static final int tv_tips = 0x7f0c0049;

		@IdRes
		public static final int tv_totalPrice = 0x7f0c004a;

		@IdRes
		public static final int tv_view_order = 0x7f0c004b;

		@IdRes
		public static final int view_product_item = 0x7f0c004c;

		@IdRes
		public static final int view_shade = 0x7f0c004d;

		@IdRes
		public static final int view_status = 0x7f0c004e;

		@IdRes
		public static final int welfare_home_tabs = 0x7f0c004f;

		@IdRes
		public static final int welfare_home_viewpager = 0x7f0c0050;
	}
}
