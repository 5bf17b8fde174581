/*
 * Holds app deep links and HTTP endpoints. Most API paths are built on one of three bases, while
 * some are full addresses written out in place. These are compile-time constants, so code compiled
 * elsewhere keeps the old values until it is rebuilt.
 */
package com.ralvadex.welfare.tools;

public interface WebUrls {
    /**
     * A custom-scheme deep link with the page id fixed inside the string.
     */
    String PERSONAL_HOME_URL = "ralvadex.yicheapp://drarono.app/personalhomepage?id=3874700";

    /**
     * Opens the https address given in the url parameter through the app's webview route;
     * PRIVACY_POLICY_URL uses the same form.
     */
    String LICENSE_URL =
            "ralvadex.yicheapp://drarono.app/comm.webview?url=https://passport.example/AuthenService/Register/Licence.html?from=app";

    String SHOP_RULE_URL = "https://pages.example/shop-rule/index.html";

    String PRIVACY_POLICY_URL =
            "ralvadex.yicheapp://drarono.app/comm.webview?url=https://passport.example/AuthenService/Register/PrivacyPolicy.html?from=app";

    //==================================== MAPI ====================================

    String MAPI_BASE_URL = "https://api.mall.example/app_mall/api/v1";
    /**
     * ORDER_CREATE_URL is built on this base, and PRODUCT_DETAIL_URL and TOPIC_LIST_V2_URL are
     * built on MALL_API_HOST below.
     */
    String MALL_API_V2_URL = "https://mallapi.example/api/v2";
    String MALL_API_HOST = "https://mallapi.example";

    /**
     * 获取所有分类标签的列表
     */
    String CATEGORY_URL = MAPI_BASE_URL + "/product/category/";

    /**
     * 查询指定分类标签id的商品列表
     */
    String CATEGORY_PRODUCTS_URL = MAPI_BASE_URL + "/product/category/products";

    /**
     * 获取专题列表
     */
    String SUBJECT_URL = MAPI_BASE_URL + "/product/subject/";

    /**
     * 查询预售商品List
     */
    String PRE_SELL_LIST_URL = MAPI_BASE_URL + "/product/get_pre_sell_list";

    /**
     * APP获取商品小分类专题页接口(v2),专题页商品封面
     */
    String SUBJECT_V2_URL = MAPI_BASE_URL + "/product/subject_v2";

    /**
     * 商品核验身份信息介绍接口
     */
    String IDENTITY_TAXES_URL = MAPI_BASE_URL + "/order/identity/taxes";

    /**
     * 完善订单信息接口
     */
    String ORDER_COMPLETE_URL = MAPI_BASE_URL + "/order/complete";

    /**
     * 兑换记录
     */
    String ORDER_LIST_URL = MAPI_BASE_URL + "/order/list";

    /**
     * 重新发送短信验证码接口
     */
    String ORDER_SMS_SEND_URL = MAPI_BASE_URL + "/order/sms/send";


    /**
     * APP检查是否需要商品核验身份信息接口
     */
    String IDENTITY_CHECK_URL = MAPI_BASE_URL + "/order/identity/check";

    /**
     * 获取权益详情
     */
    String PRODUCT_DETAIL_URL = MALL_API_HOST + "/api/product/v2/detail";


    /**
     * 创建专享兑换订单v2
     */
    String ORDER_CREATE_URL = MALL_API_V2_URL + "/order/v2/create";


    /**
     * APP申请售后
     */
    String AFTERSALE_CREATE_URL = MAPI_BASE_URL + "/order/aftersale/create";

    /**
     * APP上传售后物流
     */
    String ORDER_UPLOAD_URL = MAPI_BASE_URL + "/order/upload/";


    /**
     * 查询指定用户所有售后申请列表
     */
    String AFTERSALE_V2_URL = MAPI_BASE_URL + "/order/aftersale_v2";

    /**
     * 查询订单详情
     */
    String ORDER_DETAIL_URL = MAPI_BASE_URL + "/order/detail_v2";

    /**
     * 请求售后物流信息
     */
    String AFTERSALE_EXPRESS_URL = MAPI_BASE_URL + "/order/aftersale/express";


    /**
     * APP取消订单
     */
    String ORDER_CANCEL_URL = MAPI_BASE_URL + "/order/cancel";

    /**
     * 查询指定话题的列表
     */
    String TOPIC_LIST_URL = MAPI_BASE_URL + "/topic/get_topic_list";

    //==================================== MAPI End ====================================

    /**
     * 创建支付信息
     */
    String CASHPAY_CREATE_URL = "https://mallapi.example/api/cashpay/channel/create";

    /**
     * 检查支付信息
     */
    String CASHPAY_STATUS_URL = "https://mallapi.example/api/cashpay/channel/paystatus";

    //==================================== 能量钱包信息 ====================================

    /**
     * 能量钱包获取列表和数量信息
     */
    String COIN_LIST_URL = "https://gateway.example/app-biz-svc/coin/countandlist";

    //==================================== 能量钱包信息 ====================================

    String TOPIC_LIST_V2_URL = MALL_API_HOST + "/api/product/v2/topic/list";

    /**
     * 福利页地址
     */
    String FULI_URL = "https://welfare.example/?app=1&?exdltracker=1-1-3-1-2-1";


    /**
     * A plain https page like SHOP_RULE_URL, not wrapped in the webview deep link.
     */
    String SHOP_AGREE_URL = "https://pages.example/shop-agree/index.html";

    /**
     * This address and AFTERSALE_CHECK_URL are written out in full rather than built from
     * MALL_API_HOST, so changing that host does not change them.
     */
    String COMPLETE_CASH_URL = "https://mallapi.example/api/product/v2/complate/cash";

    String AFTERSALE_CHECK_URL = "https://mallapi.example/api/order/aftersale/check";

    /**
     * Built on MAPI_BASE_URL, like the order endpoints above.
     */
    String ARRIVAL_NOTICE_URL = MAPI_BASE_URL + "/order/arrival/notice";

}
