/*
 * Holds the zone feature's endpoint URLs as static strings and registers the feature's module name
 * with Router. Each URL is the https prefix plus a host and path, followed by an endpoint suffix.
 * Trend endpoints share trendBaseUrl, attention and estimate endpoints share newsBaseUrl, and
 * follow uses userBaseUrl.
 */
package presenter;

import com.drarono.router.Router;

public class ZoneApi2 {
    private static final String gatewayHost = "appapi-gw.carapp.example";
    private static final String httpsPrefix = "https://";
    private static final String trendPath = "mapi.carapp.example/app_trend/api/v1/trend";
    private static final String userPath = "mapi.carapp.example/app_user";
    private static final String newsHost = "mapi.carapp.example/app_news";
    private static final String trendBaseUrl = httpsPrefix + trendPath;
    private static final String gatewayUrl = httpsPrefix + gatewayHost;
    private static final String userBaseUrl = httpsPrefix + userPath;
    private static final String newsBaseUrl = httpsPrefix + newsHost;

    /**
     * The endpoint fields are public, and PersonalZonePresenterImpl reads userTrendListUrl to
     * build its list cache key. Changing that suffix changes the key.
     */
    public static String uploadImageUrl = trendBaseUrl + "/upload_image";
    public static String addTrendUrl = trendBaseUrl + "/add";
    public static String recommendTrendListUrl = trendBaseUrl + "/recommend_trend_list";//推荐首页
    public static String userTrendListUrl = trendBaseUrl + "/user_trend_list";//个人主页
    public static String trendDetailUrl = trendBaseUrl + "/detail";//动态详情
    public static String topicListUrl = trendBaseUrl + "/get_topic_list";//话题列表
    public static String deleteTrendUrl = trendBaseUrl + "/delete";//删除动态
    public static String modifyTrendUrl = trendBaseUrl + "/modify";//编辑动态
    public static String addAttentionUrl = newsBaseUrl + "/api/v1/switch/add_attention";//关注
    public static String cancelAttentionUrl = newsBaseUrl + "/api/v1/switch/cancel_attention";//取消关注
    public static String estimateAddUrl = newsBaseUrl + "/api/v1/switch/estimate_add";//点赞
    public static String addReportUrl = trendBaseUrl + "/add_report";//举报
    public static String followUrl = userBaseUrl + "/api/v1/app/usercenter/follow";//关注
    public static String searchTopicUrl = trendBaseUrl + "/search_topic";//搜索话题

    /**
     * Passes the module name "interaction_zone" to Router.addModules whatever the value of debug.
     */
    public static void registerModule(boolean debug) {
        Router.addModules("interaction_zone");
    }
}
