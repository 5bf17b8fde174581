/*
 * Collects the server endpoints and web page addresses the presenters use, as public static
 * strings with no methods or logic. Fields marked final are constants; the rest are plain statics
 * that any code can reassign at run time, and every later reader sees the last value set. Every
 * full URL is spelled out literally rather than built from the base constants, so changing a base
 * value leaves all the others untouched.
 */
package presenter;

public class ApiUrls3 {

    public static final String API_BASE_PATH = "mapi.autoapp.example/app_third/api/v1";
    /**
     * The query already carries from=app, so any extra parameter must be appended with & rather
     * than ?.
     */
    public static final String PRIVACY_POLICY_URL = "https://i.m.autoapp.example/AuthenService/Register/PrivacyPolicy.html?from=app";

    /**
     * The gateway and mapi bases end with a slash while API_BASE_URL does not, so a relative path
     * joined to these should not start with one, and one joined to API_BASE_URL should.
     */
    public static final String GATEWAY_URL = "https://mgateway.autoapp.example/";
    public static final String MAPI_BASE_URL = "https://mapi.autoapp.example/";
    /**
     * Each mapi app_third endpoint below repeats this exact text instead of reading this field, so
     * moving the service means editing every such string.
     */
    public static final String API_BASE_URL = "https://mapi.autoapp.example/app_third/api/v1";
    public static final String VALUATION_URL = "https://gw.webapp.autoapp.example/mobile-web-app/app/valuation.html";
    public static final String H5_INDEX_URL = "https://h5.autoapp.example/etc/index.html";

    /**
     * Fields from here on lack final, so any of them can be swapped at run time and the new value
     * is seen by every later read.
     */
    public static String DRIVING_LICENCE_URL = "https://mapi.autoapp.example/app_third/api/v1/usercar-svc/usecar/getuserdrivinglicence";
    /**
     * Paths with zuul/ after v1 differ from those without, and usercar-svc endpoints appear in
     * both forms, so the prefix must be kept exactly as written for each one.
     */
    public static String DRIVE_CARD_URL = "https://mapi.autoapp.example/app_third/api/v1/zuul/usercar-svc/usecar/drivecardv90";
    public static String DELETE_DRIVING_LICENCE_URL = "https://mapi.autoapp.example/app_third/api/v1/usercar-svc/UseCar/DeleteDrivingLicence";
    /**
     * This and OWN_CAR_IDENTITY_V1011_URL differ only in the suffix after owncaridentity; they are
     * distinct endpoints and each must stay with the request that uses it.
     */
    public static String OWN_CAR_IDENTITY_URL = "https://mapi.autoapp.example/app_third/api/v1/zuul/usercar-svc/user/owncaridentityv90";
    public static String OWN_CAR_CARD_URL = "https://mapi.autoapp.example/app_third/api/v1/usercar-svc/usecar/getowncarcard";
    public static String UNHANDLED_VIOLATIONS_URL = "https://mapi.autoapp.example/app_third/api/v1/violation/get_unhandled_violations";
    public static String CITY_LIST_URL = "https://mapi.autoapp.example/app_third/api/v1/chexing/getcitylist";
    public static String SYNC_CAR_OWNER_CARDS_URL = "https://mapi.autoapp.example/app_third/api/v1/usercar-svc/usecar/synccarownercards";
    public static String USE_CAR_BY_TAGS_URL = "https://mapi.autoapp.example/app_third/api/v1/usecar/GetUseCarByTagsType";
    public static String INSPECTION_URL = "https://mapi.autoapp.example/app_third/api/v1/chexing/getInspection";
    public static String UPDATE_OWN_CAR_URL = "https://mapi.autoapp.example/app_third/api/v1/zuul/usercar-svc/usecar/updateowncarv1011";
    public static String DELETE_CAR_OWNER_CARD_URL = "https://mapi.autoapp.example/app_third/api/v1/usercar-svc/usecar/deletecarownercard";
    public static String OWN_CAR_IDENTITY_V1011_URL = "https://mapi.autoapp.example/app_third/api/v1/zuul/usercar-svc/user/owncaridentityv1011";
    public static String VIOLATION_OWN_CAR_URL = "https://mapi.autoapp.example/app_third/api/v1/zuul/usercar-svc/usecar/violationowncarv1011";
    public static String CREATE_MEMBER_ORDER_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-user-center/member/create-order";
    public static String COIN_COUNT_URL = "https://mapi.autoapp.example/app_third/api/v1/app-biz-svc/coin/count";
    public static String MEMBER_PRICE_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-user-center/member/get-member-price";
    public static String MEMBER_COIN_PAY_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-user-center/member/create-coin-pay";
    public static String RESOURCE_BY_GROUP_URL = "https://mapi.autoapp.example/app_third/api/v1/mainapp/getresourcebygroup";
    public static String CAR_WASH_DEALER_LIST_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/dealer-list";
    public static String CAR_WASH_USABLE_COUPON_LIST_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/usable-coupon-list";
    public static String CAR_WASH_CREATE_ORDER_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/create-order";
    public static String CAR_WASH_COUPON_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/get-coupon-by-id";
    public static String CAR_WASH_COIN_PAY_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/create-coin-pay";
    public static String CAR_WASH_WECHAT_PARAM_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/create-wechat-param";
    /**
     * The only entry on a host outside the app's own domain.
     */
    public static String ORDER_LIST_URL = "https://bl.partner.example/OrderList";
    public static String CAR_WASH_PAY_CALLBACK_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/pay-finish-callback-newtask";
    public static String CAR_WASH_ORDER_PAGE_URL = "https://gw.webapp.autoapp.example/mobile-web-app/app/car-wash-order.html";
    /**
     * The level=1 query is fixed inside the string, so another level needs a separate value.
     */
    public static String MEMBER_PAGE_URL = "https://gw.webapp.autoapp.example/mobile-web-app/app/member.html?level=1";
    /**
     * Unlike the member and coupon entries above, this one lives on the gateway host.
     */
    public static String COUPON_HISTORY_URL = "https://mgateway.autoapp.example/member-coupon/app/v1/coupon-history/page";
    public static String MEMBER_STATEMENT_URL = "https://h5.webapp.autoapp.example/htmls/member/statement.html";
    public static String CAR_WASH_USE_CODE_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-car-wash/fedeem-code/use-code";

    public static String CAR_NUMBER_RULES_URL = "https://mapi.autoapp.example/app_third/api/v1/usercar-svc/usecar/getcarnumberrules";
    public static String VEHICLE_OCR_URL = "https://mapi.autoapp.example/app_third/api/v1/aliyunocr/ocr_vehicle";
    /**
     * Final and under app_carmodel rather than app_third, so it shares the mapi host but not
     * API_BASE_URL's path.
     */
    public static final String ACTIVITY_TICKET_URL = "https://mapi.autoapp.example/app_carmodel/api/v1/clue/get_activity_ticket";

    public static String ETC_APPLY_INFO_URL = "https://mapi.autoapp.example/app_third/api/v1/usercar-svc/usecar/getetcapplyinfo";
    public static String ETC_APPLY_URL = "https://mapi.autoapp.example/app_third/api/v1/zuul/usercar-svc/usecar/addetcapply";

    /**
     * Oil-station endpoints mix v1, v2 and v3 path segments; the amounts and amount-compute calls
     * use v2 while detail and order save use v1, so change a version only together with its
     * request and response handling.
     */
    public static final String OIL_STATION_AMOUNTS_URL = "https://mgateway.autoapp.example/api/benefit/app/v2/oil/station/amounts";
    public static String OIL_STATION_DETAIL_URL = "https://mgateway.autoapp.example/api/benefit/app/v1/oil/station/detail";   //加油站详情
    public static final String OIL_AMOUNT_COMPUTE_URL = "https://mgateway.autoapp.example/api/benefit/app/v2/oil/station/amount/compute";   //加油站金额计算
    public static final String OIL_ORDER_SAVE_URL = "https://mgateway.autoapp.example/api/benefit/app/v1/oil/order/save";   //创建加油站订单
    public static String BENEFIT_BANNER_URL = "https://mgateway.autoapp.example/api/benefit/app/v1/banner";
    public static String OIL_COUPON_POPUP_CONFIG_URL = "https://mgateway.autoapp.example/api/member/app/v1/oilCoupon/popupConfig";   //获取弹窗配置信息
    public static String OIL_ADVERT_LIST_URL = "https://mgateway.autoapp.example/api/benefit/app/v3/popup/oil/list/advert";   //获取广告位列表
    public static String OIL_DETAIN_SUBSCRIBE_URL = "https://mgateway.autoapp.example/api/benefit/app/v1/popup/oil/list/detain/subscribe";
    public static String COUPON_PACKAGE_HOME_URL = "https://mgateway.autoapp.example/member-growth-activity/coupon-package/app/v1/home";    //优惠券套餐
    public static String COUPON_CDK_EXCHANGE_URL = "https://mgateway.autoapp.example/member-coupon/app/v1/coupon-cdk/exchange";   //优惠券CDK兑换
    public static String COUPON_PACKAGE_BUY_URL = "https://mgateway.autoapp.example/member-growth-activity/coupon-package/app/v1/buy";   //优惠券套餐购买
    /**
     * Has no version segment after app, unlike its neighbours on the same gateway path.
     */
    public static String PROMOTIONAL_INFO_URL = "https://mgateway.autoapp.example/api/benefit/app/oil/station/promotional/info";
    public static String OIL_STATIONS_URL = "https://mgateway.autoapp.example/api/benefit/app/v1/oil/stations";   //油站列表查询

    /**
     * Info, pay callback and WeChat parameter endpoints share the provider-user-center/member
     * prefix with the price and order entries higher up.
     */
    public static String MEMBER_INFO_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-user-center/member/get-member-info"; //  获取会员详情
    public static String MEMBER_PAY_CALLBACK_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-user-center/member/pay-finish-callback";
    public static String MEMBER_WECHAT_PARAM_URL = "https://mapi.autoapp.example/app_third/api/v1/provider-user-center/member/create-wechat-param";
}
