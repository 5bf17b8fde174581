/*
 * Holds the payment endpoint URLs as static strings, each built once at class load from the https
 * scheme, then apiHost, then a fixed path.
 */
package presenter;

/**
 * 支付参数的链接
 */
public class PaymentUrls {

    private final static String httpsScheme = "https://";

    private static String getSecureScheme() {
        return httpsScheme;
    }

    public static String getScheme() {
        return getSecureScheme();
    }

    /**
     * apiHost must stay declared above the URL fields. Static fields initialise in textual order,
     * so a URL field moved above it would read null and start with "null".
     */
    private static final String apiHost = getSecureScheme() + "api.example";

    // 获取商品信息
    public static String productInfoUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/get_product_info";
    // 获取所有城市列表
    public static String cityListUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/get_city_list";
    // 获取经销商列表
    public static String dealerListUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/get_dealer_list";
    // 创建订单
    public static String createOrderUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/create_order";
    // 支付接口
    public static String payUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/pay";
    // 获取优惠券列表
    public static String couponListUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/get_coupon_list";
    // 获取商品详情参数
    public static String productDetailUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/get_product_detail";
    // 查看是否支付成功接口
    public static String orderPayStatusUrl = apiHost + "/app_carmodel/api/v1/yichehui/package/get_order_pay_status";
}
