/*
 * Endpoint addresses for search and related features, built from a few host and base-path
 * constants. The static final fields built only from literals are compile-time constants that get
 * inlined into callers. The plain static fields can be reassigned while the app runs.
 */
package presenter;

public class SearchUrls {

    /**
     * Ends with a slash, so paths appended to it start without one.
     */
    private static final String mapiHost = "https://mapi.autoapp.example/";

    private static boolean hostsInitialized = false;

    public static final String searchApiHost = "https://searchapi.mobile.autoapp.example";
    public static final String apiHost = "https://api.mobile.autoapp.example";
    /**
     * Has no trailing slash, so suffixes such as /car/get_suggest supply their own.
     */
    public static final String taocheApiBase = mapiHost + "app_taoche/api/v1";
    public static final String gatewayHost = "https://appapi-gw.autoapp.example";
    private static final String searchApiBase = mapiHost + "app_search/api";
    /**
     * Example: searchApiBase + "/v1/hotword" resolves to mapiHost followed by
     * app_search/api/v1/hotword.
     */
    public static String hotWordUrl = searchApiBase + "/v1/hotword";
    public static final String suggestBrandUrl = searchApiBase + "/v1/suggest_brand";
    public static final String suggestCarUrl = taocheApiBase + "/car/get_suggest";
    public static final String usedCarTagsUrl = apiHost + "/usecar/GetUseCarByTagsType";
    public static final String carSaleRankUrl = searchApiBase + "/v1/carSaleRank";
    public static final String hotTopicUrl = mapiHost + "app_channel/api/v1/topic/hot_topic";

    public static String newSearchUrl = searchApiBase + "/v1/new_search";

    public static String searchPostUrl = searchApiBase + "/v1/search_post";

    public static String hotCarUrl = searchApiBase + "/v1/hotcar";

    public static String relatedForumUrl = mapiHost + "app_forum/api/app/search/queryRelatedForum";
    public static String forumSearchUrl = mapiHost + "app_forum/api/app/search";

    public static final String addAttentionUrl = gatewayHost + "/app-biz-svc/friend/addattention";

    //图片识别
    public static final String recognitionUrl = "http://car.m.autoapp.example/recognition/?ref=ycapph" +
            "&isneedlogin=&downurl=&type=&isstat=&title=&imageurl=&content=&source=&isscreen=";

    public static final String bottomButtonUrl = mapiHost + "app_carmodel/api/v1/summary/get_bottom_button";

    public static final String praiseStatusUrl = mapiHost + "app_review/api/v1/review/update_praise_status";

    /**
     * subscribeUrl and unsubscribeUrl differ only in their last path segment.
     */
    public static String  subscribeUrl = mapiHost + "app_carmodel/api/v1/price/remind/subscribe";

    public static String  unsubscribeUrl = mapiHost + "app_carmodel/api/v1/price/remind/unsubscribe";

    public static String  minPriceUrl = mapiHost + "appucar/app_price/api/v1/price/get_serial_min_price";

    public static String suggestFeedbackUrl = searchApiBase + "/v1/suggest_feedback";


}
