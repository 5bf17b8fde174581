/*
 * Builds request parameters for news, comment, follow, share, report, inquiry and subscription
 * endpoints and hands them to the Retrofit service interfaces declared at the bottom. Most methods
 * fill a ParamsBuilder or a HashMap, pass it with an absolute URL to a service from
 * ApiClient.create, apply SchedulerUtils.applySchedulers() and return the Observable for the
 * caller to subscribe to. The follow and query methods near the end instead go through
 * HttpClient.request(...).callback(...).execute(), which starts the call at once and reports to
 * the given callback. Five methods catch any error with onErrorReturn and emit an empty HttpResult
 * in its place. The class has no fields, so calls share no state and may be made in any order.
 */
package presenter;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.constant.UrlConstants;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.CommentCommitModel;
import com.ralvadex.news.model.CommentListModel;
import com.ralvadex.news.model.FavCarModel;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.InquiryModel;
import com.drarono.autoeasy.model.JoinedGroupChatModel;
import com.ralvadex.news.model.LikeResultModel;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.model.PublishEnable;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.RelevantRecommCarModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.ShareDataModel;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.VendorPhoneBean;
import com.ralvadex.news.model.VideoPathModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.untils.UserNameFormatter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Holds no fields, so any instance behaves the same and each method builds its parameters again on
 * every call.
 */
public class StarLevelApi {

    /**
     * Posts a fixed productid together with one serial id, sent under the plural key serialids, to
     * the add-favourite URL; ParamsBuilder takes the int values directly, so the caller does no
     * string conversion.
     */
    public Observable<HttpResult<FavCarModel>> queryFavCars(int serialid) {
        ParamsBuilder pb = new ParamsBuilder();
        pb.put("productid", 16);
        pb.put("serialids", serialid);

        return ApiClient.create(NewsService.class).queryFavCarsRequest(UrlConstants.SwitchUrls.AddFavouriteSerialsUrl, pb.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 获取相关车系
     */
    public Observable<HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>>> getRelevantSerials(String serialIds) {
        ParamsBuilder pb = new ParamsBuilder();
        // The city id is read when the method runs, so the request uses whatever city is current
        // at that moment, not when the Observable is subscribed.
        pb.put("cityId", CityIdProvider.getCityId());
        pb.put("serialIds", serialIds);
        return ApiClient.create(NewsService.class).getRelevantSerialsRequest("https://mapi.autonews.example/app_carmodel/api/v1/summary/get_relate_serial_v2", pb.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // The Function is raw, so apply receives Object; it casts to Throwable and
                        // delegates to recover, which ignores the throwable.
                        return recover((Throwable) o);
                    }

                    public HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>> recover(Throwable throwable) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public Observable<HttpResult<String>> addProgramSubscribe(String channel) {
        // subjectType is always 1 and the channel becomes subjectId; cancelProgramSubscribe sends
        // the same two fields, and only the URL and service method differ.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("subjectType", 1);
        builder.put("subjectId", channel);
        return ApiClient.create(NewsService.class).addProgramSubscribeRequest("https://mapi.autonews.example/app_news/api/v1/channel/add_program_subscribe", builder.getParams()).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<String>> cancelProgramSubscribe(String channel) {
        // Same parameters as addProgramSubscribe, so a subscribe and its cancel identify the
        // channel the same way.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("subjectType", 1);
        builder.put("subjectId", channel);
        return ApiClient.create(NewsService.class).cancelProgramRequest("https://mapi.autonews.example/app_news/api/v1/channel/cancel_program", builder.getParams()).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<InquiryModel>> addInquiry(String serialId, String mobile, String name) {
        // Combines the caller's serial id, mobile and name with city and location values read from
        // CityHelper and the current user id at call time, so location should be set up before
        // calling.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("platFormId", 6);
        builder.put("clueTypeId", 1);
        builder.put("cityId", CityHelper.getCityId());
        builder.put("csId", serialId);
        builder.put("mobile", mobile);
        builder.put("name", name);
        builder.put("uid", UserAccountHelper.getInstance().getUserId());
        // ctitle, ptitle and crgn are fixed label strings for this entry point; pfrom is sent
        // empty and page as "1".
        builder.put("ctitle", "lijixunjia");
        builder.put("ptitle", "shouye");
        builder.put("crgn", "chexixunjiakapian");
        builder.put("pfrom", "");
        builder.put("longitude", CityHelper.getLongitude());
        builder.put("latitude", CityHelper.getLatitude());
        builder.put("locatedCityId", CityHelper.getLocatedCityId());
        builder.put("page", "1");
        return ApiClient.create(NewsService.class).addInquiryRequest("https://mapi.autonews.example/appcar/app_clue/api/v1/inquiry/add", builder.getParams()).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<Object>> likeComment(String uuid) {
        // The like is tied to the device id, not the user id, so it is sent the same way whether
        // or not anyone is logged in.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("uuid", uuid);
        builder.put("deviceid", AppInfo2.getInstance().getDeviceId());
        return ApiClient.create(CommentService.class).postCommentLike("https://newsapi.autonews.example/comment/app/like", builder.getParams()).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<JoinedGroupChatModel>>> getJoinedGroupChats() {
        // Takes no parameters; getJoinedGroups has only a @Url argument, so nothing is added to
        // the query string.
        return ApiClient.create(NewsService.class).getJoinedGroups("https://gw.autonews.example/provider-rong-cloud/group/queryjoinedgroups").compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<PariseModel>> submitPraise(String bizId, String bizType, String type, String authorId) {
        // Raw Map, so every value is put as a String: numbers such as occurTime are turned into
        // text by concatenation, and estimate carries the caller's type argument.
        Map params = new HashMap<>();
        params.put("deviceId", AppInfo2.getInstance().getDeviceId());
        params.put("bizId", bizId);
        params.put("bizType", bizType);
        // Logged-out users are sent as "0"; a logged-in user with id 42 becomes "42" through the
        // "" + concatenation.
        params.put("userId", UserAccountHelper.getInstance().isLoggedIn() ? "" + UserAccountHelper.getInstance().getUserId() : "0");
        params.put("userName", UserAccountHelper.getInstance().getUserName());
        params.put("client", "3");
        params.put("estimate", type);
        // occurTime is the device clock in milliseconds at call time, not server time.
        params.put("occurTime", System.currentTimeMillis() + "");
        params.put("authorId", authorId);
        return ApiClient.create(NewsService.class).praiseRequest(UrlConstants.SwitchUrls.EstimateAddUrl, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<PariseModel>> supportTopic(String bizId, String type) {
        // Reuses the praiseRequest service method under a different URL and sends only topicId and
        // supportType, with no device or user fields.
        Map<String, String> params = new HashMap<>();
        params.put("topicId", bizId);
        params.put("supportType", type);
        return ApiClient.create(NewsService.class).praiseRequest(UrlConstants.SwitchUrls.UpdatePraiseStatusUrl, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<String>> reportContent(int userId, String objectId, String guid, String reportType, String reportUrl, String content, int bizType) {
        // The int arguments are converted with "" + value because the map holds strings, for
        // example userId 7 becomes "7" and bizType 2 becomes "2".
        Map params = new HashMap<>();
        params.put("userId", "" + userId);
        params.put("objectId", objectId);
        params.put("guid", guid);
        params.put("reportType", reportType);
        params.put("reportUrl", reportUrl);
        params.put("content", content);
        params.put("bizType", "" + bizType);
        return ApiClient.create(NewsService.class).postContentReport(UrlConstants.SwitchUrls.ReportSetUrl, params).compose(SchedulerUtils.applySchedulers());

    }

    public Observable<HttpResult<String>> reportContentFromModel(int userId, String objectId, String guid, String reportType, String reportUrl, String content, int bizType) {
        // Sends the same seven fields to the same URL and service method as reportContent, but
        // through ParamsBuilder, which accepts the ints directly.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", userId)
                .put("objectId", objectId)
                .put("guid", guid)
                .put("reportType", reportType)
                .put("reportUrl", reportUrl)
                .put("content", content)
                .put("bizType", bizType);
        return ApiClient.create(NewsService.class).postContentReport(UrlConstants.SwitchUrls.ReportSetUrl, builder.getParams()).compose(SchedulerUtils.applySchedulers());

    }

    public Observable<HttpResult<String>> setCollectStatus(String bizId, String bizType, String thumbSrc, String title, String url, String today, String status) {
        // Sends the item's id, type, title, links and publish time together with the current user
        // id, fixed client "3" and the device time in milliseconds.
        Map params = new HashMap<>();
        params.put("bizId", bizId);
        params.put("bizType", bizType);
        params.put("userId",  "" + UserAccountHelper.getInstance().getUserId());
        params.put("client", "3");
        params.put("link", thumbSrc);
        params.put("title", title);
        params.put("thumbLink", url);
        params.put("publishTime", today);
        params.put("status", status);
        params.put("occurTime", System.currentTimeMillis() + "");
        // TextUtils.equals is null-safe: status "1" selects FavoriteSetUrl, while "0", any other
        // value or null selects FavoriteCancelUrl; both go through postContentReport, whose
        // response is a plain String result.
        return ApiClient.create(NewsService.class).postContentReport(TextUtils.equals(status, "1") ? UrlConstants.SwitchUrls.FavoriteSetUrl : UrlConstants.SwitchUrls.FavoriteCancelUrl, params).compose(SchedulerUtils.applySchedulers());

    }


    public Observable<HttpResult<CommentCommitModel>> syncComment(String productId, String objectId, String newsTitle,
                                                                   String addTime, String parentId, String replyUuid, String content) {
        // objectuuId, commentuuId, url and url_m are always sent empty, and the reply target
        // travels twice, as parentId and as replyUuid under parentuuId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", productId);
        params.put("objectId", objectId);
        params.put("objectuuId", "");
        params.put("commentuuId", "");
        params.put("parentuuId", replyUuid);
        params.put("title", newsTitle);
        params.put("url", "");
        params.put("url_m", "");
        params.put("createtime", addTime);
        params.put("parentId", parentId);
        params.put("userId", String.valueOf(UserAccountHelper.getInstance().getUserId()));
        // The stored user name is passed through UserNameFormatter before sending, while the user
        // id is taken as it is from UserAccountHelper.
        params.put("userName", UserNameFormatter.format(UserAccountHelper.getInstance().getUserName()));
        params.put("content", content);
        params.put("client", "3");
        params.put("source", "16");

        return ApiClient.create(NewsService.class).syncCommentRequest("https://newsapi.autonews.example/comment/app/syncsava", params).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<String>> reportComment(String id, String content, String guid, String reporterId,
                                                         String category, String reportType) {

        // The id argument is sent as userId and the reporter separately as reporterId; platform
        // and reportSource are fixed codes, and category is written to both the category and
        // reportUrl keys.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", id);
        params.put("reportType", reportType);
        params.put("content", content);
        params.put("platform", "3");
        params.put("reportSource", "10");
        params.put("guid", guid);
        params.put("reporterId", reporterId);
        params.put("category", category);
        params.put("reportUrl", category);

        return ApiClient.create(NewsService.class).postContentReport("https://newsapi.autonews.example/comment/app/report", params).compose(SchedulerUtils.applySchedulers());
    }

    public Disposable followUserByFlag(String id, boolean flag, ResultCallback<HttpResult<FollowResultModel>> followResultModelNetCallback) {

        Map<String, String> params = new HashMap<>();
        params.put("friendId", id);
        String followUrl = flag ? UrlConstants.SwitchUrls.AddAttentionUrl : UrlConstants.SwitchUrls.CancelAttentionUrl;

        return HttpClient.request(HttpClient.create(NewsService.class).followUserRequest(followUrl, params)).callback
                (followResultModelNetCallback).execute();
    }

    public Disposable followUserWithIndex(String followedUserId, String otherUserId, String mediaUid, int index, ResultCallback<HttpResult<FocusListModel>> followResultModelNetCallback) {

        Map params = new HashMap<>();
        params.put("followedUserId", followedUserId);
        params.put("otherUserId", otherUserId);
        params.put("mediaUid", mediaUid);
        params.put("index", "" + index);

        return HttpClient.request(HttpClient.create(NewsService.class).followUserWithIndexRequest("https://mapi.autonews.example/app_user/api/v1/app/usercenter/follow", params)).callback
                (followResultModelNetCallback).execute();
    }


    public Observable<HttpResult<String>> executeTask(int action, String bizId) {
        // action is converted to text and bizId is sent as objectId; the response is a plain
        // String result.
        Map params = new HashMap<>();
        params.put("objectId", bizId);
        params.put("action", "" + action);

        return ApiClient.create(NewsService.class).executeTaskRequest("https://appapi-gw.autonews.example/task-svc/task/executeTask", params).compose(SchedulerUtils.applySchedulers());
    }


    public Observable<HttpResult<String>> reportWithReason(int bizType, String bizId, int reportReason, int authorId, String pageTitle) {
        // userId follows the same rule as submitPraise, "0" when logged out, while bizType, reason
        // and authorId pass as ints through ParamsBuilder.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("bizId", bizId)
                .put("bizType", bizType)
                .put("userId", UserAccountHelper.getInstance().isLoggedIn() ? "" + UserAccountHelper.getInstance().getUserId() : "0")
                .put("reason", reportReason)
                .put("authorId", authorId)
                .put("pageTitle", pageTitle);

        return ApiClient.create(NewsService.class).postReasonReport(UrlConstants.SwitchUrls.InterestHateAddUrl, builder.getParams()).compose(SchedulerUtils.applySchedulers());
    }


    public Observable<HttpResult<VendorPhoneBean>> getVendorPhone(int serialId, int cityId, String ptitle, String pfrom, String crgn) {
        // Every field comes from the caller, nothing is read from global state, and the values go
        // out as GET query parameters.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("serialId", serialId)
                .put("cityId", cityId)
                .put("ptitle", ptitle)
                .put("pfrom", pfrom)
                .put("crgn", crgn);

        return ApiClient.create(NewsService.class).getVendorPhoneRequest("https://mapi.autonews.example/app_news/api/v1/news/get_vendor_phone", builder.getParams()).compose(SchedulerUtils.applySchedulers());

    }

    public Observable<HttpResult<List<RecommendUser>>> getFocusUsers(String action) {
        ParamsBuilder builder = new ParamsBuilder();
        // Mixes the current city id, latitude and longitude from ConfigManager, which fall back to
        // "0" when unset, device model values and the network type; requestTrigger carries the
        // caller's action and the map is posted as a form.
        builder
                .put("cityId", CityHelper.getCityId())
                .put("lat", ConfigManager.getString("latitude_city", "0"))
                .put("lng", ConfigManager.getString("longitude_city", "0"))
                .put("model", AppInfo2.getInstance().getDeviceModel())
                .put("brand", AppInfo2.getInstance().getDeviceModel())
                .put("source", "2")
                .put("netType", ImageUrlUtils.getNetType())
                .put("requestTrigger", action);

        return ApiClient.create(NewsService.class).getFocusUsersRequest("https://mapi.autonews.example/app_news/api/v1/focus/get_focus_user", builder.getParams()).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<ShareDataModel>> getNewsShareGraph(ShareData data) {
        // Dereferences data on its first line, so a null ShareData throws before any request is
        // built; each field of data is copied under its own key, for example appletlink as
        // wxNewsPath and img as cover.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("newsId", data.id);
        builder.put("title", data.title);
        builder.put("remind", data.remind);
        builder.put("wxNewsPath", data.appletlink);
        builder.put("cover", data.img);
        builder.put("summary", data.summary);
        builder.put("publishTime", data.publishTime);
        // The request's errors are swallowed as in getRelevantSerials, so a failed share-graph
        // call emits an empty HttpResult rather than an error.
        return ApiClient.create(VideoRelatedApi.ShareDataService.class).postShareData("https://mapi.autonews.example/app_news/api/v1/share/get_news_graph", builder.getParams()).compose(SchedulerUtils.applySchedulers()).onErrorReturn(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return recover((Throwable) o);
            }

            public HttpResult<ShareDataModel> recover(Throwable throwable) throws Exception {
                return new HttpResult<>();
            }
        });
    }

    public Observable<HttpResult<ShareDataModel>> getVideoShareImage(String videoId, String duration, String publishTime, String videoUrl, String title, int sourceType, int cardType) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("videoId", videoId);
        builder.put("duration", duration);
        // TextUtils.isEmpty is true for both null and "", so a null publishTime is turned into ""
        // and a null value is never put into the builder.
        if (TextUtils.isEmpty(publishTime)) {
            publishTime = "";
        }
        builder.put("publishTime", publishTime);
        builder.put("cover", videoUrl);
        builder.put("sourceType", sourceType + "");
        builder.put("title", title);
        // cardType is mapped through NewsTypeNames.cardTypeName and sent as dtype, while
        // sourceType is sent as plain text, for example 2 becomes "2".
        builder.put("dtype", NewsTypeNames.cardTypeName(cardType));
        // Uses ShareService declared below rather than NewsService; on error it emits an empty
        // HttpResult in the same way.
        return ApiClient.create(ShareService.class).postShareData("https://mapi.autonews.example/app_news/api/v1/share/get_video_share_Image", builder.getParams()).compose(SchedulerUtils.applySchedulers()).onErrorReturn(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return recover((Throwable) o);
            }

            public HttpResult<ShareDataModel> recover(Throwable throwable) throws Exception {
                return new HttpResult<>();
            }
        });
    }

    /**
     * 修改分享封面
     */
    public Observable<HttpResult<ShareDataModel>> modifyShareCover(String newsId, String summary, String title, String cover, int businessType) {
        // Method arguments are renamed on the wire: newsId goes as objectId, summary as remind and
        // title as showname, and businessType is sent as text.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("objectId", newsId);
        builder.put("remind", summary);
        builder.put("showname", title);
        builder.put("cover", cover);
        builder.put("businessType", businessType + "");
        return ApiClient.create(VideoRelatedApi.ShareDataService.class).postShareData("https://mapi.autonews.example/app_news/api/v1/share/modity_new_cover", builder.getParams()).compose(SchedulerUtils.applySchedulers()).onErrorReturn(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return recover((Throwable) o);
            }

            public HttpResult<ShareDataModel> recover(Throwable throwable) throws Exception {
                return new HttpResult<>();
            }
        });
    }

    public Observable<HttpResult<StarLevelFooterBean>> getStarList(String bizType, String pageName, String dtype) {
        // Argument names differ from the wire keys: bizType goes as starType, pageName as bizId
        // and dtype as bizType, so check the mapping here before changing a caller.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("starType", bizType);
        builder.put("bizId", pageName);
        builder.put("bizType", dtype);

        // A failed star-list request emits an empty HttpResult, so the caller has to check its
        // contents before use.
        return ApiClient.create(NewsService.class).getStarListRequest("https://mapi.autonews.example/app_news/api/v1/star/star_list", builder.getParams()).compose(SchedulerUtils.applySchedulers()).onErrorReturn(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return recover((Throwable) o);
            }

            public HttpResult<StarLevelFooterBean> recover(Throwable throwable) throws Exception {
                return new HttpResult<>();
            }
        });
    }

    public void querySearchShowWords(NetCallback<HttpResult<List<String>>> netCallback, String attach) {
        // Reads builder.params directly instead of calling getParams(); attach is sent as newsId,
        // and since nothing is returned the caller cannot cancel the request and learns the
        // outcome only through netCallback.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("newsId", attach);
        HttpClient.request(HttpClient.create(NewsService.class).searchShowWords("https://mapi.autonews.example/flow_api/api/v1/flow/getSearchShowWord", builder.params)).callback(netCallback).execute();
    }

    public void queryPublishEnable(NetCallback<HttpResult<PublishEnable>> netCallback) {
        // Sends an empty parameter map; the timeout is placed on the service Observable before it
        // is handed to HttpClient, so a reply slower than the limit ends the stream with a timeout
        // error instead of a result.
        ParamsBuilder builder = new ParamsBuilder();
        //超时时间700ms
        HttpClient.request(HttpClient.create(NewsService.class).queryPublishEnableRequest("https://mapi.autonews.example/app_trend/api/v1/trend/query_is_enble_send", builder.params).timeout(700L, TimeUnit.MILLISECONDS)).callback(netCallback).execute();
    }

    public interface ShareService {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<ShareDataModel>> postShareData(@Url String url, @FieldMap Map<String, String> params);
    }

    public interface NewsService {

        /**
         * Called by queryPublishEnable, which adds the timeout to the Observable this returns.
         */
        @GET
        Observable<HttpResult<PublishEnable>> queryPublishEnableRequest(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<VideoPathModel>> getVideoPath(@Url String url, @QueryMap Map<String, String> params);


        @FormUrlEncoded
        @POST
        Observable<HttpResult<String>> cancelProgramRequest(@Url String url, @FieldMap Map<String, String> params);


        @FormUrlEncoded
        @POST
        Observable<HttpResult<String>> addProgramSubscribeRequest(@Url String url, @FieldMap Map<String, String> params);


        @GET
        Observable<HttpResult<CommentActivity>> getCommentActivity(@Url String url, @QueryMap Map<String, String> params);

        /**
         * Shared by submitPraise and supportTopic, which differ only in URL and fields.
         */
        @FormUrlEncoded
        @POST
        Observable<HttpResult<PariseModel>> praiseRequest(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<HttpResult<CommentListModel>> getCommentList(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<CommentCommitModel>> syncCommentRequest(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<FollowResultModel>> followUserRequest(@Url String url, @FieldMap Map<String, String> params);


        @FormUrlEncoded
        @POST
        Observable<HttpResult<FocusListModel>> followUserWithIndexRequest(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<String>> postReport(@Url String url, @FieldMap Map<String, String> params);


        @FormUrlEncoded
        @POST
        Observable<HttpResult<String>> postReasonReport(@Url String url, @FieldMap Map<String, String> params);


        @FormUrlEncoded
        @POST
        Observable<HttpResult<ShareDataModel>> postShareDetail(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<LikeResultModel>> postLike(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<FavCarModel>> queryFavCarsRequest(@Url String url, @FieldMap Map<String, String> params);


        @FormUrlEncoded
        @POST
        Observable<HttpResult<InquiryModel>> addInquiryRequest(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<HttpResult<ShareConfig>> getShareConfig(@Url String url, @QueryMap Map<String, String> params);


        /**
         * Used as a generic form post returning a String result by reportContent,
         * reportContentFromModel, setCollectStatus and reportComment.
         */
        @FormUrlEncoded
        @POST
        Observable<HttpResult<String>> postContentReport(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<HttpResult<VendorPhoneBean>> getVendorPhoneRequest(@Url String url, @QueryMap Map<String, String> params);


        /**
         * Declared as a form POST even though getFocusUsers uses it to fetch a list, so its
         * parameters travel in the body, not the query string.
         */
        @FormUrlEncoded
        @POST
        Observable<HttpResult<List<RecommendUser>>> getFocusUsersRequest(@Url String url, @FieldMap Map<String, String> params);


        @GET
        Observable<HttpResult<List<String>>> searchShowWords(@Url String url, @QueryMap Map<String, String> params);


        @GET
        Observable<HttpResult<List<RelevantRecommCarModel.RelevantRecommCar>>> getRelevantSerialsRequest(@Url String url, @QueryMap Map<String, String> params);


        /**
         * Also a form POST, so the starType, bizId and bizType values built in getStarList go in
         * the request body.
         */
        @FormUrlEncoded
        @POST
        Observable<HttpResult<StarLevelFooterBean>> getStarListRequest(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<String>> executeTaskRequest(@Url String url, @FieldMap Map<String, String> params);


        /**
         * The only method here with no parameter map; the request carries just the URL.
         */
        @GET
        Observable<HttpResult<List<JoinedGroupChatModel>>> getJoinedGroups(@Url String url);

    }
}
