package com.ralvadex.carmodel;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int RecyclerView = 0x7f0c0001;

		@IdRes
		public static final int bRefreshLayout = 0x7f0c0002;

		@IdRes
		public static final int back_icon = 0x7f0c0003;

		@IdRes
		public static final int bar_layout = 0x7f0c0004;

		@IdRes
		public static final int big_img_view_pager = 0x7f0c0005;

		@IdRes
		public static final int big_ll_color_select = 0x7f0c0006;

		@IdRes
		public static final int big_tv_index = 0x7f0c0007;

		@IdRes
		public static final int big_tv_store = 0x7f0c0008;

		@IdRes
		public static final int big_tv_tag = 0x7f0c0009;

		@IdRes
		public static final int button = 0x7f0c000a;

		@IdRes
		public static final int car_back = 0x7f0c000b;

		@IdRes
		public static final int car_compare_car_locked_name = 0x7f0c000c;

		@IdRes
		public static final int car_compare_car_type_name = 0x7f0c000d;

		@IdRes
		public static final int car_compare_car_vs_img = 0x7f0c000e;

		@IdRes
		public static final int car_compare_detail_tab_layout = 0x7f0c000f;

		@IdRes
		public static final int car_compare_list = 0x7f0c0010;

		@IdRes
		public static final int carmdoel_usedcar_webview = 0x7f0c0011;

		@IdRes
		public static final int carmodel_advert_tip = 0x7f0c0012;

		@IdRes
		public static final int carmodel_advert_value = 0x7f0c0013;

		@IdRes
		public static final int carmodel_all = 0x7f0c0014;

		@IdRes
		public static final int carmodel_appbar_layout = 0x7f0c0015;

		@IdRes
		public static final int carmodel_appraise_container_smart = 0x7f0c0016;

		@IdRes
		public static final int carmodel_appraise_fl_listcontent = 0x7f0c0017;

		@IdRes
		public static final int carmodel_appraise_iv_tip = 0x7f0c0018;

		@IdRes
		public static final int carmodel_appraise_recycler_view = 0x7f0c0019;

		@IdRes
		public static final int carmodel_ask_price = 0x7f0c001a;

		@IdRes
		public static final int carmodel_ask_price_bottom = 0x7f0c001b;

		@IdRes
		public static final int carmodel_ask_price_text = 0x7f0c001c;

		@IdRes
		public static final int carmodel_back = 0x7f0c001d;

		@IdRes
		public static final int carmodel_bigimage_mode_tab_indicator = 0x7f0c001e;

		@IdRes
		public static final int carmodel_bottom_content = 0x7f0c001f;

		@IdRes
		public static final int carmodel_btn_sel_car_config_confrim = 0x7f0c0020;

		@IdRes
		public static final int carmodel_call_phone_ll = 0x7f0c0021;

		@IdRes
		public static final int carmodel_car_photo_detail_pic = 0x7f0c0022;

		@IdRes
		public static final int carmodel_car_photo_title = 0x7f0c0023;

		@IdRes
		public static final int carmodel_car_publish_city = 0x7f0c0024;

		@IdRes
		public static final int carmodel_car_publish_color = 0x7f0c0025;

		@IdRes
		public static final int carmodel_car_publish_procedure = 0x7f0c0026;

		@IdRes
		public static final int carmodel_car_publish_sale = 0x7f0c0027;

		@IdRes
		public static final int carmodel_car_publish_size = 0x7f0c0028;

		@IdRes
		public static final int carmodel_car_publish_time = 0x7f0c0029;

		@IdRes
		public static final int carmodel_car_title = 0x7f0c002a;

		@IdRes
		public static final int carmodel_cb_budget_1 = 0x7f0c002b;

		@IdRes
		public static final int carmodel_cb_budget_2 = 0x7f0c002c;

		@IdRes
		public static final int carmodel_cb_budget_3 = 0x7f0c002d;

		@IdRes
		public static final int carmodel_cb_budget_4 = 0x7f0c002e;

		@IdRes
		public static final int carmodel_cb_level_1 = 0x7f0c002f;

		@IdRes
		public static final int carmodel_cb_level_2 = 0x7f0c0030;

		@IdRes
		public static final int carmodel_cb_level_3 = 0x7f0c0031;

		@IdRes
		public static final int carmodel_cb_level_4 = 0x7f0c0032;

		@IdRes
		public static final int carmodel_chart = 0x7f0c0033;

		@IdRes
		public static final int carmodel_cl_container = 0x7f0c0034;

		@IdRes
		public static final int carmodel_close = 0x7f0c0035;

		@IdRes
		public static final int carmodel_color_tab_container = 0x7f0c0036;

		@IdRes
		public static final int carmodel_container = 0x7f0c0037;

		@IdRes
		public static final int carmodel_container_smart = 0x7f0c0038;

		@IdRes
		public static final int carmodel_content = 0x7f0c0039;

		@IdRes
		public static final int carmodel_dealer_price = 0x7f0c003a;

		@IdRes
		public static final int carmodel_dialog_title = 0x7f0c003b;

		@IdRes
		public static final int carmodel_endurance_container_smart = 0x7f0c003c;

		@IdRes
		public static final int carmodel_endurance_fl_listcontent = 0x7f0c003d;

		@IdRes
		public static final int carmodel_endurance_iv_sale_tip = 0x7f0c003e;

		@IdRes
		public static final int carmodel_endurance_recycler_view = 0x7f0c003f;

		@IdRes
		public static final int carmodel_filter_car_view = 0x7f0c0040;

		@IdRes
		public static final int carmodel_fl_ask_price = 0x7f0c0041;

		@IdRes
		public static final int carmodel_fl_btn_reload = 0x7f0c0042;

		@IdRes
		public static final int carmodel_fl_city = 0x7f0c0043;

		@IdRes
		public static final int carmodel_fl_config_confrim = 0x7f0c0044;

		@IdRes
		public static final int carmodel_fl_content = 0x7f0c0045;

		@IdRes
		public static final int carmodel_fl_image = 0x7f0c0046;

		@IdRes
		public static final int carmodel_fl_open_push = 0x7f0c0047;

		@IdRes
		public static final int carmodel_fl_reupload = 0x7f0c0048;

		@IdRes
		public static final int carmodel_fl_sale_consult = 0x7f0c0049;

		@IdRes
		public static final int carmodel_fl_title = 0x7f0c004a;

		@IdRes
		public static final int carmodel_float_text = 0x7f0c004b;

		@IdRes
		public static final int carmodel_flow_layout = 0x7f0c004c;

		@IdRes
		public static final int carmodel_four = 0x7f0c004d;

		@IdRes
		public static final int carmodel_fpcb_protocol = 0x7f0c004e;

		@IdRes
		public static final int carmodel_gradient_view = 0x7f0c004f;

		@IdRes
		public static final int carmodel_gradient_view_no_image = 0x7f0c0050;

		@IdRes
		public static final int carmodel_home_carme_icon = 0x7f0c0051;

		@IdRes
		public static final int carmodel_home_ll_search = 0x7f0c0052;

		@IdRes
		public static final int carmodel_home_refresh_view = 0x7f0c0053;

		@IdRes
		public static final int carmodel_home_search_icon = 0x7f0c0054;

		@IdRes
		public static final int carmodel_home_tab_search_icon = 0x7f0c0055;

		@IdRes
		public static final int carmodel_home_tabs = 0x7f0c0056;

		@IdRes
		public static final int carmodel_home_viewpager = 0x7f0c0057;

		@IdRes
		public static final int carmodel_home_web_loadcontent = 0x7f0c0058;

		@IdRes
		public static final int carmodel_hot_brands = 0x7f0c0059;

		@IdRes
		public static final int carmodel_hs_hot_brand = 0x7f0c005a;

		@IdRes
		public static final int carmodel_image_vp = 0x7f0c005b;

		@IdRes
		public static final int carmodel_index_page_city = 0x7f0c005c;

		@IdRes
		public static final int carmodel_invoice_back = 0x7f0c005d;

		@IdRes
		public static final int carmodel_iv_back = 0x7f0c005e;

		@IdRes
		public static final int carmodel_iv_back_noimage = 0x7f0c005f;

		@IdRes
		public static final int carmodel_iv_close = 0x7f0c0060;

		@IdRes
		public static final int carmodel_iv_close_dialog = 0x7f0c0061;

		@IdRes
		public static final int carmodel_iv_download = 0x7f0c0062;

		@IdRes
		public static final int carmodel_iv_invoice_example = 0x7f0c0063;

		@IdRes
		public static final int carmodel_iv_look_big = 0x7f0c0064;

		@IdRes
		public static final int carmodel_iv_sale_close = 0x7f0c0065;

		@IdRes
		public static final int carmodel_iv_sale_consult = 0x7f0c0066;

		@IdRes
		public static final int carmodel_ll_advert = 0x7f0c0067;

		@IdRes
		public static final int carmodel_ll_ask = 0x7f0c0068;

		@IdRes
		public static final int carmodel_ll_ask_price = 0x7f0c0069;

		@IdRes
		public static final int carmodel_ll_ask_success = 0x7f0c006a;

		@IdRes
		public static final int carmodel_ll_choose_car = 0x7f0c006b;

		@IdRes
		public static final int carmodel_ll_choose_city = 0x7f0c006c;

		@IdRes
		public static final int carmodel_ll_choose_date = 0x7f0c006d;

		@IdRes
		public static final int carmodel_ll_choose_invoce = 0x7f0c006e;

		@IdRes
		public static final int carmodel_ll_choose_merchant = 0x7f0c006f;

		@IdRes
		public static final int carmodel_ll_conditions = 0x7f0c0070;

		@IdRes
		public static final int carmodel_ll_content = 0x7f0c0071;

		@IdRes
		public static final int carmodel_ll_empty = 0x7f0c0072;

		@IdRes
		public static final int carmodel_ll_hot_brand_content = 0x7f0c0073;

		@IdRes
		public static final int carmodel_ll_info = 0x7f0c0074;

		@IdRes
		public static final int carmodel_ll_item_electric_range = 0x7f0c0075;

		@IdRes
		public static final int carmodel_ll_like = 0x7f0c0076;

		@IdRes
		public static final int carmodel_ll_list_content = 0x7f0c0077;

		@IdRes
		public static final int carmodel_ll_loading_content = 0x7f0c0078;

		@IdRes
		public static final int carmodel_ll_other = 0x7f0c0079;

		@IdRes
		public static final int carmodel_ll_push_photo = 0x7f0c007a;

		@IdRes
		public static final int carmodel_ll_top_content = 0x7f0c007b;

		@IdRes
		public static final int carmodel_llcontent = 0x7f0c007c;

		@IdRes
		public static final int carmodel_loading = 0x7f0c007d;

		@IdRes
		public static final int carmodel_loading_container = 0x7f0c007e;

		@IdRes
		public static final int carmodel_loading_content = 0x7f0c007f;

		@IdRes
		public static final int carmodel_map_view = 0x7f0c0080;

		@IdRes
		public static final int carmodel_market_newcar_modeltag = 0x7f0c0081;

		@IdRes
		public static final int carmodel_msg_icon = 0x7f0c0082;

		@IdRes
		public static final int carmodel_ns_content = 0x7f0c0083;

		@IdRes
		public static final int carmodel_parent = 0x7f0c0084;

		@IdRes
		public static final int carmodel_quickindex = 0x7f0c0085;

		@IdRes
		public static final int carmodel_rcv_car_list = 0x7f0c0086;

		@IdRes
		public static final int carmodel_rcv_title = 0x7f0c0087;

		@IdRes
		public static final int carmodel_recycler = 0x7f0c0088;

		@IdRes
		public static final int carmodel_recycler_veiw = 0x7f0c0089;

		@IdRes
		public static final int carmodel_recycler_view = 0x7f0c008a;

		@IdRes
		public static final int carmodel_refresh_view = 0x7f0c008b;

		@IdRes
		public static final int carmodel_rl_bottom_vend = 0x7f0c008c;

		@IdRes
		public static final int carmodel_rl_empty_page = 0x7f0c008d;

		@IdRes
		public static final int carmodel_rl_top_vend = 0x7f0c008e;

		@IdRes
		public static final int carmodel_rlv_category_content = 0x7f0c008f;

		@IdRes
		public static final int carmodel_rlv_condition_list = 0x7f0c0090;

		@IdRes
		public static final int carmodel_rlv_config = 0x7f0c0091;

		@IdRes
		public static final int carmodel_rlv_recommend_car = 0x7f0c0092;

		@IdRes
		public static final int carmodel_rlv_sel_config_list = 0x7f0c0093;

		@IdRes
		public static final int carmodel_rv_recommend_car = 0x7f0c0094;

		@IdRes
		public static final int carmodel_scroll_root = 0x7f0c0095;

		@IdRes
		public static final int carmodel_scroll_view = 0x7f0c0096;

		@IdRes
		public static final int carmodel_sectionindex = 0x7f0c0097;

		@IdRes
		public static final int carmodel_sectionindex_footer = 0x7f0c0098;

		@IdRes
		public static final int carmodel_serials_container = 0x7f0c0099;

		@IdRes
		public static final int carmodel_serials_scrollview = 0x7f0c009a;

		@IdRes
		public static final int carmodel_setting_text = 0x7f0c009b;

		@IdRes
		public static final int carmodel_shade = 0x7f0c009c;

		@IdRes
		public static final int carmodel_share_icon = 0x7f0c009d;

		@IdRes
		public static final int carmodel_slv = 0x7f0c009e;

		@IdRes
		public static final int carmodel_style_name_title = 0x7f0c009f;

		@IdRes
		public static final int carmodel_sv_content = 0x7f0c00a0;

		@IdRes
		public static final int carmodel_tab = 0x7f0c00a1;

		@IdRes
		public static final int carmodel_tab_viewpager = 0x7f0c00a2;

		@IdRes
		public static final int carmodel_taoche_top_content = 0x7f0c00a3;

		@IdRes
		public static final int carmodel_taoche_top_content_noimage = 0x7f0c00a4;

		@IdRes
		public static final int carmodel_textview_news = 0x7f0c00a5;

		@IdRes
		public static final int carmodel_title_share = 0x7f0c00a6;

		@IdRes
		public static final int carmodel_tv_ask_price = 0x7f0c00a7;

		@IdRes
		public static final int carmodel_tv_back = 0x7f0c00a8;

		@IdRes
		public static final int carmodel_tv_bottom_ask_price = 0x7f0c00a9;

		@IdRes
		public static final int carmodel_tv_bottom_car_name = 0x7f0c00aa;

		@IdRes
		public static final int carmodel_tv_bottom_car_price = 0x7f0c00ab;

		@IdRes
		public static final int carmodel_tv_bottom_reduce_price = 0x7f0c00ac;

		@IdRes
		public static final int carmodel_tv_cancel = 0x7f0c00ad;

		@IdRes
		public static final int carmodel_tv_car = 0x7f0c00ae;

		@IdRes
		public static final int carmodel_tv_car_info_title = 0x7f0c00af;

		@IdRes
		public static final int carmodel_tv_car_price_title = 0x7f0c00b0;

		@IdRes
		public static final int carmodel_tv_check_invoice = 0x7f0c00b1;

		@IdRes
		public static final int carmodel_tv_choose_car = 0x7f0c00b2;

		@IdRes
		public static final int carmodel_tv_choose_city = 0x7f0c00b3;

		@IdRes
		public static final int carmodel_tv_choose_date = 0x7f0c00b4;

		@IdRes
		public static final int carmodel_tv_choose_invoce = 0x7f0c00b5;

		@IdRes
		public static final int carmodel_tv_choose_merchant = 0x7f0c00b6;

		@IdRes
		public static final int carmodel_tv_city = 0x7f0c00b7;

		@IdRes
		public static final int carmodel_tv_color = 0x7f0c00b8;

		@IdRes
		public static final int carmodel_tv_config = 0x7f0c00b9;

		@IdRes
		public static final int carmodel_tv_config_close = 0x7f0c00ba;

		@IdRes
		public static final int carmodel_tv_config_title = 0x7f0c00bb;

		@IdRes
		public static final int carmodel_tv_count = 0x7f0c00bc;

		@IdRes
		public static final int carmodel_tv_daikuan = 0x7f0c00bd;

		@IdRes
		public static final int carmodel_tv_electric_range_value = 0x7f0c00be;

		@IdRes
		public static final int carmodel_tv_get_markdown = 0x7f0c00bf;

		@IdRes
		public static final int carmodel_tv_index_search_hint = 0x7f0c00c0;

		@IdRes
		public static final int carmodel_tv_invoice_tip = 0x7f0c00c1;

		@IdRes
		public static final int carmodel_tv_invoice_upload = 0x7f0c00c2;

		@IdRes
		public static final int carmodel_tv_keep_value = 0x7f0c00c3;

		@IdRes
		public static final int carmodel_tv_know = 0x7f0c00c4;

		@IdRes
		public static final int carmodel_tv_local_price = 0x7f0c00c5;

		@IdRes
		public static final int carmodel_tv_master_name = 0x7f0c00c6;

		@IdRes
		public static final int carmodel_tv_num = 0x7f0c00c7;

		@IdRes
		public static final int carmodel_tv_open = 0x7f0c00c8;

		@IdRes
		public static final int carmodel_tv_package_close = 0x7f0c00c9;

		@IdRes
		public static final int carmodel_tv_package_intro = 0x7f0c00ca;

		@IdRes
		public static final int carmodel_tv_package_price = 0x7f0c00cb;

		@IdRes
		public static final int carmodel_tv_package_title = 0x7f0c00cc;

		@IdRes
		public static final int carmodel_tv_price = 0x7f0c00cd;

		@IdRes
		public static final int carmodel_tv_price_desc = 0x7f0c00ce;

		@IdRes
		public static final int carmodel_tv_price_markdown = 0x7f0c00cf;

		@IdRes
		public static final int carmodel_tv_price_markdown_desc = 0x7f0c00d0;

		@IdRes
		public static final int carmodel_tv_price_wan = 0x7f0c00d1;

		@IdRes
		public static final int carmodel_tv_push_invoice = 0x7f0c00d2;

		@IdRes
		public static final int carmodel_tv_submit = 0x7f0c00d3;

		@IdRes
		public static final int carmodel_tv_the_lowest = 0x7f0c00d4;

		@IdRes
		public static final int carmodel_tv_tip = 0x7f0c00d5;

		@IdRes
		public static final int carmodel_tv_title = 0x7f0c00d6;

		@IdRes
		public static final int carmodel_tv_top_ask_price = 0x7f0c00d7;

		@IdRes
		public static final int carmodel_tv_top_car_name = 0x7f0c00d8;

		@IdRes
		public static final int carmodel_tv_top_car_price = 0x7f0c00d9;

		@IdRes
		public static final int carmodel_tv_top_reduce_price = 0x7f0c00da;

		@IdRes
		public static final int carmodel_view_bottom = 0x7f0c00db;

		@IdRes
		public static final int carmodel_view_search = 0x7f0c00dc;

		@IdRes
		public static final int carmodel_view_top = 0x7f0c00dd;

		@IdRes
		public static final int carmodel_viewpager = 0x7f0c00de;

		@IdRes
		public static final int carmodel_vp_image_compare = 0x7f0c00df;

		@IdRes
		public static final int carmodel_zhidaojia = 0x7f0c00e0;

		@IdRes
		public static final int cb_order = 0x7f0c00e1;

		@IdRes
		public static final int cl_content = 0x7f0c00e2;

		@IdRes
		public static final int clue_tv_click_change = 0x7f0c00e3;

		@IdRes
		public static final int clues_edittext_mobile = 0x7f0c00e4;

		@IdRes
		public static final int clues_iv_anquan = 0x7f0c00e5;

		@IdRes
		public static final int clues_iv_phone_close = 0x7f0c00e6;

		@IdRes
		public static final int clues_rl_phone = 0x7f0c00e7;

		@IdRes
		public static final int clues_tv_ask_price = 0x7f0c00e8;

		@IdRes
		public static final int clues_tv_downprice = 0x7f0c00e9;

		@IdRes
		public static final int container = 0x7f0c00ea;

		@IdRes
		public static final int content = 0x7f0c00eb;

		@IdRes
		public static final int divider = 0x7f0c00ec;

		@IdRes
		public static final int empty_view = 0x7f0c00ed;

		@IdRes
		public static final int filtrate_labels = 0x7f0c00ee;

		@IdRes
		public static final int fl_button = 0x7f0c00ef;

		@IdRes
		public static final int fl_listcontent = 0x7f0c00f0;

		@IdRes
		public static final int fl_load_content = 0x7f0c00f1;

		@IdRes
		public static final int fl_loading = 0x7f0c00f2;

		@IdRes
		public static final int float_text = 0x7f0c00f3;

		@IdRes
		public static final int home_bp_web_view = 0x7f0c00f4;

		@IdRes
		public static final int home_content = 0x7f0c00f5;

		@IdRes
		public static final int index_bar = 0x7f0c00f6;

		@IdRes
		public static final int iv_car_image = 0x7f0c00f7;

		@IdRes
		public static final int labels_recycler_view = 0x7f0c00f8;

		@IdRes
		public static final int layout_refresh = 0x7f0c00f9;

		@IdRes
		public static final int ll_car_image_content = 0x7f0c00fa;

		@IdRes
		public static final int ll_content = 0x7f0c00fb;

		@IdRes
		public static final int ll_filtrate = 0x7f0c00fc;

		@IdRes
		public static final int ll_serials_container = 0x7f0c00fd;

		@IdRes
		public static final int loading_big_img = 0x7f0c00fe;

		@IdRes
		public static final int m_ptrFrameLayout = 0x7f0c00ff;

		@IdRes
		public static final int matches_number = 0x7f0c0100;

		@IdRes
		public static final int pr_refresh_view = 0x7f0c0101;

		@IdRes
		public static final int quick_index = 0x7f0c0102;

		@IdRes
		public static final int rangebar = 0x7f0c0103;

		@IdRes
		public static final int rb_brand = 0x7f0c0104;

		@IdRes
		public static final int rb_config = 0x7f0c0105;

		@IdRes
		public static final int rb_level = 0x7f0c0106;

		@IdRes
		public static final int rb_price = 0x7f0c0107;

		@IdRes
		public static final int rcv_5g_vr = 0x7f0c0108;

		@IdRes
		public static final int recyclerView = 0x7f0c0109;

		@IdRes
		public static final int recycler_view = 0x7f0c010a;

		@IdRes
		public static final int recyclerview = 0x7f0c010b;

		@IdRes
		public static final int refresh_5g_vr = 0x7f0c010c;

		@IdRes
		public static final int refresh_layout = 0x7f0c010d;

		@IdRes
		public static final int refresh_view = 0x7f0c010e;

		@IdRes
		public static final int refreshlayout = 0x7f0c010f;

		@IdRes
		public static final int refreshview = 0x7f0c0110;

		@IdRes
		public static final int rg_filtrate = 0x7f0c0111;

		@IdRes
		public static final int rlContent = 0x7f0c0112;

		@IdRes
		public static final int rl_content = 0x7f0c0113;

		@IdRes
		public static final int rlv_brand_list = 0x7f0c0114;

		@IdRes
		public static final int rv_carmodelhome_list = 0x7f0c0115;

		@IdRes
		public static final int rv_content = 0x7f0c0116;

		@IdRes
		public static final int rv_home_newcar_list = 0x7f0c0117;

		@IdRes
		public static final int rv_labels = 0x7f0c0118;

		@IdRes
		public static final int rv_list = 0x7f0c0119;

		@IdRes
		public static final int rv_listview = 0x7f0c011a;

		@IdRes
		public static final int select_detail_recycleview = 0x7f0c011b;

		@IdRes
		public static final int text = 0x7f0c011c;

		@IdRes
		public static final int tl_car_image_indicator = 0x7f0c011d;

		@IdRes
		public static final int top_view = 0x7f0c011e;

		@IdRes
		public static final int tv_all_price = 0x7f0c011f;

		@IdRes
		public static final int tv_ask_price_mid = 0x7f0c0120;

		@IdRes
		public static final int tv_car_name = 0x7f0c0121;

		@IdRes
		public static final int tv_car_price = 0x7f0c0122;

		@IdRes
		public static final int tv_car_tag = 0x7f0c0123;

		@IdRes
		public static final int tv_car_type_list = 0x7f0c0124;

		@IdRes
		public static final int tv_color = 0x7f0c0125;

		@IdRes
		public static final int tv_count = 0x7f0c0126;

		@IdRes
		public static final int tv_float_tip = 0x7f0c0127;

		@IdRes
		public static final int tv_on_sale = 0x7f0c0128;

		@IdRes
		public static final int tv_show_price = 0x7f0c0129;

		@IdRes
		public static final int tv_tag_go_public_serial_latest = 0x7f0c012a;

		@IdRes
		public static final int view_shade = 0x7f0c012b;

		@IdRes
		public static final int view_top_display = 0x7f0c012c;

		@IdRes
		public static final int vp_car_image_content = 0x7f0c012d;

		@IdRes
		public static final int carmodel_textview_city = 0x7f0c012e;

		@IdRes
		public static final int carmodel_cb_year = 0x7f0c012f;

		@IdRes
		public static final int carmodel_cb_mileage = 0x7f0c0130;

		@IdRes
		public static final int carmodel_refresh_layout = 0x7f0c0131;

		@IdRes
		public static final int carmodel_rank_list_shade = 0x7f0c0132;

		@IdRes
		public static final int carmodel_fl_loading = 0x7f0c0133;
	}
}
