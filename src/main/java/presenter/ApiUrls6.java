/*
 * Builds the endpoint URLs for the review and car-rating feature by joining an https scheme, a
 * host and a service path, and hands the feature's module name to the router. Private constants
 * hold these pieces, and the public static fields hold the finished URLs that callers pass as the
 * full request address.
 */
package presenter;

import com.drarono.router.Router;

public class ApiUrls6 {
    public static void registerModules(boolean isOffline) {
        Router.addModules("interaction_evaluation");
    }

    private static final String mapiHost = "mapi.carportal.example";
    private static final String koubeiHost = "koubeiapi.carportal.example";
    private static final String appApiHost = "appapi-gw.carportal.example";
    private static final String ycappHost = "api.mobileapp.carportal.example";
    private static final String newsApiPrefix = mapiHost + "/app_news";
    private static final String httpsScheme = "https://";
    /**
     * Each private field here is a compile-time constant. The public URL fields can therefore read
     * them at class initialization without depending on declaration order.
     */
    private static final String mapiBaseUrl = httpsScheme + mapiHost;
    private static final String koubeiBaseUrl = httpsScheme + koubeiHost;
    private static final String appApiBaseUrl = httpsScheme + appApiHost;
    private static final String ycappBaseUrl = httpsScheme + ycappHost;
    /**
     * Path prefixes start with a slash and have no trailing slash, and endpoint suffixes also
     * start with a slash. So ratingUrl is the mapi base URL, then reviewPath, then
     * "/get_car_rating", with exactly one slash at each join.
     */
    private static final String carModelPath = "/app_carmodel/api/v1/depreciate";
    private static final String reviewPath = "/app_review/api/v1/review";

    //车辆评分
    public static String ratingUrl = mapiBaseUrl + reviewPath + "/get_car_rating";
    //资源请求组件
    public static String resourceByGroupUrl = ycappBaseUrl + "/portalapp/getresourcebygroup";
    //根据车型获取车友见闻
    public static String reviewListUrl = mapiBaseUrl + reviewPath + "/get_review_list";
    //根据车型获取评分等级
    public static String serialRatingSortUrl = mapiBaseUrl + reviewPath + "/serial_rating_sort";
    public static String userReviewsUrl = mapiBaseUrl + reviewPath + "/get_user_reviews";
    public static String reviewFootprintUrl = mapiBaseUrl + reviewPath + "/get_review_footprint";
    public static String topicsByIdsUrl = mapiBaseUrl + reviewPath + "/getTopicsByIds";
    public static String nextTopicUrl = mapiBaseUrl + reviewPath + "/get_next_topic";
    /**
     * The two switch endpoints sit under /app_news on the mapi host, not under reviewPath.
     */
    public static String addAttentionUrl = mapiBaseUrl + "/app_news/api/v1/switch/add_attention";
    public static String estimateAddUrl = mapiBaseUrl + "/app_news/api/v1/switch/estimate_add";
    public static String picTopicBySerialIdUrl = mapiBaseUrl + reviewPath + "/getPicTopicBySerialId";
    /**
     * carModelPath is used only by this field.
     */
    public static String serialPriceInfoUrl = mapiBaseUrl + carModelPath + "/getSerialPriceInfoV2";
    //上传图片
    public static String uploadImageUrl = mapiBaseUrl + reviewPath + "/upload_image";
    public static String validatedPriceFuelUrl = mapiBaseUrl + reviewPath + "/validated_price_fuel";
    //车年表
    public static String carYearListUrl = mapiBaseUrl + reviewPath + "/get_car_year_list";
    public static String tagsListUrl = mapiBaseUrl + reviewPath + "/get_tags_list";
    public static String addTopicsByIdsUrl = mapiBaseUrl + reviewPath + "/getAddTopicsByIds";
    public static String addTopicApplyUrl = mapiBaseUrl + reviewPath + "/addTopicApply";
    public static String pubCheckUrl = mapiBaseUrl + reviewPath + "/pub_check_new";
    public static String resaveTopicApplyUrl = mapiBaseUrl + reviewPath + "/resaveTopicApply";
    public static String addToTopicUrl = mapiBaseUrl + reviewPath + "/addToTopic";

    //默认logo图
    public static String defaultLogoUrl = "https://img.carportal.example/bt/car/default/images/logo/masterbrand/png/100/m_9_100.png";
    public static String resaveAddTopicUrl = mapiBaseUrl + reviewPath + "/resaveAddTopic";
    public static String addReportUrl = mapiBaseUrl + reviewPath + "/add_report";
    /**
     * From here on, the URLs reach other services on the same mapi host, each with its own literal
     * path instead of reviewPath or carModelPath.
     */
    public static String dealerPriceUrl = mapiBaseUrl + "/app_third/api/v1/dealer/get_dealer_price";
    public static String recommendModuleUrl = mapiBaseUrl + "/app_forum/api/app/getRecommendModuleByBusinessLine";

    public static String serialMinPriceUrl = mapiBaseUrl + "/appucar/app_price/api/v1/price/get_serial_min_price";
    public static String recommendedVideosUrl = mapiBaseUrl + "/app-video/api/v1/instruction/recommended_videos";
    public static String blackStatusUrl = mapiBaseUrl + "/app_user/api/v1/user/black_status";

}
