/*
 * Builds the RxJava Observables and callback requests for live-room data through two Retrofit
 * services. LiveApi (the api field) serves comment, billboard and state requests that take the id
 * as an argument. LiveService serves live info, comments, likes, first watch and subscription, and
 * several of those read the liveId field set by the constructor or setLiveId. Some methods compose
 * SchedulerUtils.applySchedulers before returning, while others return the plain Observable for
 * the caller to schedule. getSubscribeStatus, subscribeLive and reportVideo start the request
 * themselves and deliver the result to a callback.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.live.model.LiveBillBoard;
import com.ralvadex.live.model.LiveBillboardNotice;
import com.ralvadex.live.model.LiveCanPusherModel;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.live.model.LiveOverModel;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.CommentBack;
import com.ralvadex.news.model.FirstWatchLive;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareLiveModel;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.UserAccountHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 用于映射直播请求
 * <p>
 * Most methods read the liveId field. It must be set through the constructor or setLiveId first,
 * or those requests carry a null id.
 */
public class LiveRepository {

    /**
     * LiveApi proxy for the comment, billboard and state requests, which take the live or video id
     * as an argument instead of reading liveId.
     */
    LiveApi api = ApiClient.create(LiveApi.class);

    public Observable<HttpResult<LiveCommentsModel>> getCommentsPage(long liveId, int page) {
        // Page size is fixed at 20 comments.
        return api.fetchComments(LiveRequests.Urls.commentsPageUrl, liveId, page, 20).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<LiveCommentsModel>> getCommentsByMinId(long liveId, long minId) {
        return api.fetchCommentsAfter(LiveRequests.Urls.commentsMinIdUrl, liveId, minId, 20).compose(SchedulerUtils.applySchedulers());
    }


    public Observable<HttpResult<LiveBillboardNotice>> getBillboardNotice(long videoId) {
        // The id is appended to the base address, so videoId 42 requests LiveUrls.startUrl
        // followed by "42"; the other single-id getters below build their addresses the same way.
        return api.fetchBillboardNotice(LiveUrls.startUrl + videoId).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<LiveOverModel>> getLiveOver(long videoId) {
        return api.fetchLiveOver(LiveUrls.finishUrl + videoId).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<LiveCanPusherModel>> getCanPusher(long videoId) {
        return api.fetchCanPusher(LiveUrls.canPushUrl + videoId).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<String>> getLiveState(long videoId) {
        return api.fetchLiveState(LiveUrls.pauseUrl + videoId).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<String>> getLiveInfo(long videoId) {
        return api.fetchLiveState(LiveUrls.pauseStartUrl + videoId).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<LiveBillBoard>>> getBillboards(long videoId) {
        // Always asks for page 1 with up to 100 entries.
        return api.fetchBillboards(LiveUrls.noticeMenuUrl, 1, 100).compose(SchedulerUtils.applySchedulers());
    }

    public LiveRepository() {
    }

    /**
     * Sets the liveId that getLive, the comment getters, likeLive and getFirstWatchLive read.
     */
    public LiveRepository(String liveId) {
        this();
        this.liveId = liveId;
    }

    /**
     * Affects only requests built after this call, since each request takes the id's value when it
     * is built.
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    private String liveId;
    private LiveService liveApi = ApiClient.create(LiveService.class);
    /**
     * MessageCache instance that serves getRelevantCars and reportVideo.
     */
    private MessageCache relevantCarApi = new MessageCache();

    public Observable<HttpResult<LiveModel>> getLive() {
        return liveApi.getLive(LiveRequests.Urls.LIVE_INFO, liveId).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<LiveCommentsModel>> getLiveComments(int index, int minId) {
        // An index of -1 selects the minId request; any other value is sent as the page number, so
        // index 2 gives page=2 with length 20.
        if (index == -1) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("liveid", liveId).put("minid", minId).put("length", 20);
            return liveApi.getCommentsByMinId(LiveRequests.Urls.COMMENTS_BY_MIN_ID, builder.getParams()).compose(SchedulerUtils.applySchedulers());
        }
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("liveid", liveId).put("page", index).put("length", 20);
        return liveApi.getCommentsByPage(LiveRequests.Urls.COMMENTS_BY_PAGE, builder.getParams()).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<LiveCommentsModel>> getLiveCommentsByMinId(int minId, int length) {
        // 条数限制在 1..100
        if (length < 1) {
            length = 1;
        }
        if (length > 100) {
            length = 100;
        }
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("liveid", liveId).put("minid", minId).put("length", length);
        return liveApi.getCommentsByMinId(LiveRequests.Urls.COMMENTS_BY_MIN_ID, builder.getParams());
    }

    public Observable<HttpResult<CommentBack>> sendComment(String livr, long time, String data_value) {
        String cityId = CityLocator.getCityId();
        ParamsBuilder builder = new ParamsBuilder();
        // Uses the livr argument rather than the liveId field; source is fixed at 16 and the city
        // id comes from CityLocator.
        builder.put("liveid", livr).put("timePoint", time).put("content", data_value).put("source", 16).put("showname", UserAccountHelper.getInstance().getNickname()).put("cityid", cityId);
        return liveApi.sendComment(LiveRequests.Urls.SEND_COMMENT, builder.getParams());
    }

    public Observable<HttpResult<Object>> likeLive(int count) {
        ParamsBuilder builder = new ParamsBuilder().put("liveid", liveId).put("likes", count);
        return liveApi.likeLive(LiveRequests.Urls.LIKE, builder.getParams());
    }

    public Observable<HttpResult<FirstWatchLive>> getFirstWatchLive() {
        String deviceId = AppInfo2.getInstance().getDeviceId();
        int userId = UserAccountHelper.getInstance().getUserId();
        String uid = userId + "";
        // A userId of -1 becomes an empty uid, so the signed text is then SIGN_SALT + liveId +
        // deviceId + SIGN_SALT.
        if (userId == -1) {
            uid = "";
        }
        // 签名：盐 + 直播id + 用户id + 设备id + 盐
        String sigamture = Md5Util.md5(SIGN_SALT + liveId + uid + deviceId + SIGN_SALT);
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("liveid", liveId).put("sign", sigamture);
        return liveApi.getFirstWatchLive(LiveRequests.Urls.FIRST_WATCH, builder.getParams());
    }

    /**
     * Placed at both ends of the text hashed by getFirstWatchLive.
     */
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";

    public Observable<HttpResult<RedPackageActivityModel>> getRedPackageActivity(int serialId, String cityId) {
        Map<String, String> params = new HashMap<>();
        // serialId is sent as its decimal text next to the given cityId.
        params.put("serialId", serialId + "");
        params.put("cityId", cityId);
        return liveApi.getRedPackageActivity("https://api.carapp.example/app_third/api/v1/package/get_active", params);
    }

    public Observable<HttpResult<ShareLiveModel>> getShareLive(String videoId) {
        ParamsBuilder builder = new ParamsBuilder();
        // The video id is a String here, unlike the long ids of the LiveApi group.
        builder.put("videoId", videoId);
        return liveApi.getShareLive("https://api.carapp.example/app-video/api/v1/live_share/live_video_share", builder.getParams());
    }

    public Observable<HttpResult<List<RelevantCarNewModel>>> getRelevantCars(String serialId) {
        return relevantCarApi.getRelevantCars(serialId);
    }

    public void getSubscribeStatus(int liveId, int userId, AvailableListener<HttpResult<Integer>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId + "");
        params.put("userId", userId + "");
        // Starts the request at once and hands the result to callback, so the method itself
        // returns nothing; both ids are sent as decimal text.
        HttpClient.request(liveApi.getSubscribeStatus("https://api.carapp.example/app-video/api/v1/live/get_subscribe_status", params)).callback(callback)
                .execute();
    }

    public void subscribeLive(int liveId, int userId, AvailableListener<HttpResult<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId + "");
        params.put("userId", userId + "");
        // Same request shape as getSubscribeStatus, sent to the subscribe endpoint.
        HttpClient.request(liveApi.subscribeLive("https://api.carapp.example/app-video/api/v1/live/subscribe_live", params)).callback(callback)
                .execute();
    }

    /**
     * 轮播根据id获取直播
     *
     * @param liveId 起始点的直播id
     */
    public Observable<HttpResult<List<LiveModel>>> getRollEnterLives(int liveId) {
        // The city id is read from CityLocator rather than passed in.
        ParamsBuilder builder = new ParamsBuilder().put("liveId", liveId).put("cityId", CityLocator.getCityId());
        return liveApi.getRollEnterLives("https://api.carapp.example/app-video/api/v1/live/roll_enter_live", builder.getParams());
    }

    public Observable<HttpResult<List<NewsRecommendLive>>> getNewsRecommendLives(Map<String, String> params) {
        return liveApi.getNewsRecommendLives(LiveRequests.Urls.RECOMMEND_LIVES, params).compose(SchedulerUtils.applySchedulers());
    }

    public void reportVideo(int videoId, int videoType, ApiCallback<HttpResult<String>> callback) {
        // When no user is logged in nothing is sent and callback is never invoked.
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("type", videoType);
            builder.put("videoId", videoId);
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                builder.put("userId", UserAccountHelper.getInstance().getUserId());
                builder.put("userName", UserAccountHelper.getInstance().getNickname());
            }
            RxHelper.subscribeResult(relevantCarApi.reportVideo(builder.getParams()), callback);
        }
    }
}
