/*
 * Holds the forum module's endpoint URLs as static strings, together with initModule, which
 * registers the module with the router and fetches resource text. Static initializers run in
 * source order, so every URL is built once at class load from the values of protocol and the base
 * strings at that moment. Reassigning protocol or a base afterwards leaves the URLs that were
 * already built unchanged. The resource fetch has a single effect: it pushes an image quantity
 * into ForumService. A failed fetch is ignored.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumResourceText;
import com.ralvadex.interaction.forum.service.ForumService;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.drarono.router.Router;

import java.util.HashMap;

public class ForumConfig {

    /**
     * Public host constant; fileBase below prepends the protocol to it.
     */
    public static final String fileHost = "files.app.example";

    /**
     * Read only while the bases below are initialized, so a later change to it does not reach
     * them.
     */
    public static String protocol = "https://";
    private static final String mapiHost = "mapi.app.example";
    /**
     * Forum API host plus path; forumBase is the protocol followed by this value.
     */
    private static final String forumApiHost = mapiHost + "/app_forum/api";
    private static final String mgwHost = "mgw.app.example";
    private static final String apiHost = "api.resource.app.example";
    /**
     * Each forum endpoint below is this base with a path appended, for example addPostUrl is
     * forumBase followed by the /post/add path.
     */
    public static String forumBase = protocol + forumApiHost;
    public static String apiBase = protocol + apiHost;
    public static String fileBase = protocol + fileHost;
    public static String addPostUrl = forumBase + "/post/add";
    public static String tagPostListUrl = forumBase + "/tag/getPostList";
    public static String estimateAddUrl = forumBase + "/estimate/add";
    /**
     * Built from protocol with its own gateway host written inline, not from any base string;
     * executeTaskUrl follows the same pattern.
     */
    public static String addAttentionUrl = protocol + "appapi-gw.app.example/app-biz-svc/friend/addattention";
    public static String getTopicUrl = forumBase + "/get_topic";
    /**
     * Both upload endpoints hang off fileBase, not forumBase.
     */
    public static String imageUploadUrl = fileBase + "/api/image/upload";
    public static String sourceImageUploadUrl = fileBase + "/api/image/uploadSourceImage";
    public static String carListUrl = forumBase + "/carlist";
    public static String userTopicListUrl = forumBase + "/get_user_topic_list";
    public static String carForumStatusUrl = forumBase + "/car_forum_status";
    public static String voteCarUrl = forumBase + "/vote_car";
    public static String topicListUrl = forumBase + "/get_topic_list";
    public static String subclassesUrl = forumBase + "/choice/getsubclasses";
    public static String choiceListUrl = forumBase + "/choice/getlist";
    public static String choiceRecommendUrl = forumBase + "/choice/recommendList";
    public static String postGetUrl = forumBase + "/post/get";
    public static String forumGetUrl = forumBase + "/forum/get";
    public static String tagListUrl = forumBase + "/tag/getlist";
    public static String topPostListUrl = forumBase + "/post/gettoplist";
    public static String postListUrl = forumBase + "/post/getlist";
    public static String banAddUrl = forumBase + "/ban/add";
    public static String postTopUrl = forumBase + "/post/top";
    public static String replyListUrl = forumBase + "/reply/getlist";
    public static String authModulesUrl = forumBase + "/auth/getmodules";
    /**
     * Built on apiBase; this is the endpoint loadResourceText calls at startup.
     */
    public static String resourceByGroupUrl = apiBase + "/yicheapp/getresourcebygroup";
    public static String replyAddUrl = forumBase + "/reply/add";
    public static String replyReportUrl = forumBase + "/reply/report";
    public static String replyRecoverUrl = forumBase + "/reply/recover_or_delete";
    public static String postUpdateUrl = forumBase + "/post/update";
    public static String setMoveUrl = forumBase + "/set/move";
    public static String setRecommendUrl = forumBase + "/set/recommend";
    public static String forumMastersUrl = forumBase + "/forum/getmasters";
    public static String carForumsUrl = forumBase + "/forum/getcarforums";
    public static String regionForumsUrl = forumBase + "/forum/getregionforums";
    public static String topicForumsUrl = forumBase + "/forum/gettopicforums";
    public static String userReplyUrl = forumBase + "/post/getuserreply";
    public static String userPostUrl = forumBase + "/post/getuserpost";
    public static String postUpUrl = forumBase + "/post/up";
    public static String postDownUrl = forumBase + "/post/down";
    public static String digestUrl = forumBase + "/set/digest_or_cancel";
    public static String openCloseUrl = forumBase + "/set/open_or_close";
    public static String postRecoverUrl = forumBase + "/post/recover_or_delete";
    public static String banDelUrl = forumBase + "/ban/del";
    public static String cancelTopUrl = forumBase + "/post/canceltop";
    public static String identifyOwnerUrl = forumBase + "/auth/identifyCarOwner";
    public static String activityEnterUrl = forumBase + "/activity/enter";
    public static String activityQueryUrl = forumBase + "/activity/query";
    public static String postDetailRecommendUrl = forumBase + "/post/getPostDetailRecommendList";
    public static String replicateUrl = forumBase + "/set/replicate";
    public static String shareUrl = forumBase + "/post/share";
    public static String clockUrl = forumBase + "/forum/clock";
    public static String clockListUrl = forumBase + "/forum/getClockList";
    public static String uniquePosterListUrl = forumBase + "/forum/getUniquePosterList";
    public static String isBannedUrl = forumBase + "/auth/isbanned";
    public static String topicCollectUrl = forumBase + "/topic/collect";
    public static String collectListUrl = forumBase + "/collect/list";
    public static String activityDetailUrl = forumBase + "/activity/detail";
    public static String relatedForumUrl = forumBase + "/app/search/queryRelatedForum";
    public static String verifyApplyUrl = forumBase + "/activity/verifyApply";
    public static String popForumNumsUrl = forumBase + "/app/search/getPopForumNums";
    public static String popForumsUrl = forumBase + "/app/search/popForums";
    public static String popularForumUrl = forumBase + "/app/search/getPopularForum";
    public static String forumAdminUrl = forumBase + "/forumadmin/applyOrUpdate";
    public static String webmasterCheckUrl = forumBase + "/webmaster/check";
    public static String footprintUrl = forumBase + "/footprint/list";
    public static String collectForumUrl = forumBase + "/collect/forumList";
    public static String userTopicsUrl = forumBase + "/usercenter/userTopics";
    public static String playtopicAddUrl = forumBase + "/playtopic/add";
    public static String playtopicUpdateUrl = forumBase + "/playtopic/update";
    public static String userStatusUrl = forumBase + "/usercenter/userStatus";
    public static String receiveReplyListUrl = forumBase + "/usercenter/receiveReplyList";
    public static String integralListUrl = forumBase + "/usercenter/integralList";
    public static String banRecordUrl = forumBase + "/usercenter/banRecord";
    public static String authRecordUrl = forumBase + "/usercenter/authRecord";
    public static String secondTagListUrl = forumBase + "/topic/getsecondtaglist";
    /**
     * Shares the inline gateway host with addAttentionUrl but uses a different service path.
     */
    public static String executeTaskUrl = protocol + "appapi-gw.app.example/task-svc/task/executeTask";
    public static String duibaLoginUrl = forumBase + "/duiba/login";
    public static String recommendPostListUrl = forumBase + "/app/recommend/v2/postlist";
    public static String recommendForumsUrl = forumBase + "/app/search/recommendForums";
    public static String replyUpdateUrl = forumBase + "/reply/update";
    public static String ignoreReceiveReplyUrl = forumBase + "/usercenter/ignoreReceiveReply";
    public static String commendListUrl = forumBase + "/forum/commendList";
    public static String recommendForumsByTypeUrl = forumBase + "/app/search/recommendForumsByType";
    public static String commendCarUrl = forumBase + "/topic/commendCar";
    public static String forumCommendHotPostUrl = forumBase + "/topic/forumCommendHotPostList";
    public static String buyCarsLookPostUrl = forumBase + "/topic/buyCarsLookPostList";
    public static String digestTemplateUrl = forumBase + "/topic/getDigestTemplateList";
    public static String forumInfoBySerialUrl = forumBase + "/forum/getForumInfoBySerialId";
    public static String browseForumDataUrl = forumBase + "/topic/getBrowseForumData";
    public static String searchTopicUrl = forumBase + "/gambit/search_topic";
    public static String gambitTopicListUrl = forumBase + "/gambit/get_topic_list";
    public static String createTopicUrl = forumBase + "/gambit/create_topic";
    /**
     * Final and complete as written, with its own scheme and a query of mostly empty parameters;
     * protocol has no effect on it.
     */
    public static final String recognitionUrl = "http://car.m.app.example/recognition/?ref=ycapph&isneedlogin=&downurl=&type=&isstat=&title=&imageurl=&content=&source=&isscreen=";

    /**
     * Registers the router module first and then starts the asynchronous resource-text request;
     * the method returns before that request finishes.
     */
    public static void initModule(boolean autoLogin) {
        Router.addModules("interaction_forum");
        loadResourceText();
    }

    private static void loadResourceText() {
        // A ForumApi instance is created on every call rather than cached in this class.
        ForumApi forumApi = ApiClient.create(ForumApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // The group name and the current app version are sent as query parameters to
        // resourceByGroupUrl.
        params.put("groupname", "luntan");
        params.put("AppVer", AppInfo2.getInstance().getAppVersion());
        // Sent with an empty tag; the results arrive through the anonymous callback below.
        ApiClient.request("", forumApi.getResourceText(resourceByGroupUrl, params), new RequestCallback() {
            @Override
            public boolean canReceive() {
                // Always accepts delivery, so onRequestSuccess runs whenever the request
                // completes.
                return true;
            }

            @Override
            public void onRequestStart(String tag) {
            }

            @Override
            public void onRequestSuccess(String tag, Object data) {
                // The instanceof check also rejects null data, so an empty reply changes nothing.
                if (data instanceof ForumResourceText) {
                    ForumResourceText.LunTanImage lunTanimage = ((ForumResourceText) data).lunTanimage;
                    if (lunTanimage != null) {
                        // Hands the quantity to the ForumService instance; this is the only state
                        // that loading resource text updates.
                        ForumService.getInstance().setImageQuantity(lunTanimage.quantity);
                    }
                }
            }

            @Override
            public void onRequestFail(String tag, Throwable e) {
            }
        });
    }
}
