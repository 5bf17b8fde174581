package presenter;

import io.reactivex.functions.Function;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.constant.UrlConstants;
import com.ralvadex.news.model.ActivityAddModel;
import com.ralvadex.news.model.NewTabHeadModel;
import com.ralvadex.news.model.RecommendNewsListModel;
import com.ralvadex.news.model.UpdateMessage;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Wraps the news endpoints. Some methods use the shared newsService field and others build a new
 * service on each call through HttpClient.create, but both use the NewsService interface.
 */
public class NewsRepository {
    private final NewsService newsService;

    public NewsRepository() {
        // Created once per instance and reused by fetchFocusRedDot, loadNewsList,
        // loadNewsListByTimestamp and getNewTabHead.
        newsService=com.ralvadex.libcommon.net.HttpClient.create(NewsService.class);
    }


    public interface NewsService {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<RecommendNewsListModel>> postInformationFlow(@Url String url, @FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<RecommendNewsListModel>> postInformationFlowPage(@Url String url, @FieldMap Map<String, String> params);

        @GET
        Observable<HttpResult<UpdateMessage>> getFocusRedDot(@Url String url, @QueryMap Map<String, String> map);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<RecommendNewsListModel>> postFlowListByTime(@Url String url, @FieldMap Map<String, Long> params);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<NewTabHeadModel>> postHomeMaterial(@Url String url, @FieldMap Map<String, String> params);

    }

    /**
     * 获取焦点红点数据
     */
    public void fetchFocusRedDot(final AvailableListener<HttpResult<UpdateMessage>> listener) {
        // No fields are added, so only the builder's initial params are sent.
        ParamsBuilder builder = new ParamsBuilder();

        com.ralvadex.libcommon.net.HttpClient.request(newsService.getFocusRedDot("https://mapi.autonews.example/app_channel/api/v1/focus/get_focus_reddot", builder.params))
                .callback(listener)
                .execute();
    }


    public Observable<HttpResult<RecommendNewsListModel>> getRecommendNews(boolean ifFirst, String requestTrigger, boolean showTopFlowCard) {
        // isFirst is always false here, with refreshTimes "1", an empty lastImprTime and traceless
        // "1".
        ParamsBuilder builder = buildRequestParams(false, requestTrigger, "1", "", "1", showTopFlowCard);

        return com.ralvadex.libcommon.net.HttpClient.create(NewsService.class)
                .postInformationFlow("https://mapi.autonews.example/flow_api/api/v1/flow/getInformationFlowList", builder.getParams())
                .map(new Function<HttpResult<RecommendNewsListModel>, HttpResult<RecommendNewsListModel>>() {
                    @Override
                    public HttpResult<RecommendNewsListModel> apply(HttpResult<RecommendNewsListModel> result) {
                        // Only a reply with data is saved, so an empty reply does not overwrite
                        // the JSON stored under this key.
                        if (result != null && result.data != null) {
                            ResponseCache.put("TabRecommendPresenter_cache_notrecommend", result.originJsonString);
                        }
                        return result;
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<RecommendNewsListModel>> loadRecommendNews(boolean isFirst, String requestTrigger, int tabType, String refreshTimes, String lastImprTime, boolean showTopFlowCard) {
        // traceless is "0" while the news page is visible and "1" otherwise.
        ParamsBuilder builder = buildRequestParams(isFirst, requestTrigger, refreshTimes, lastImprTime, NewsPageState.getInstance().isVisible() ? "0" : "1", showTopFlowCard);

        return com.ralvadex.libcommon.net.HttpClient.create(NewsService.class)
                .postInformationFlow("https://mapi.autonews.example/flow_api/api/v1/flow/getInformationFlowList", builder.getParams())
                .onErrorReturn(new Function<Throwable, HttpResult<RecommendNewsListModel>>() {
                    @Override
                    public HttpResult<RecommendNewsListModel> apply(Throwable throwable) throws Exception {
                        HttpResult<RecommendNewsListModel> httpResult = new HttpResult<>();
                        // 请求失败时回退到本地数据
                        if (NewsPageState.getInstance().isVisible()) {
                            RecommendNewsListModel recommendNewsListModel = new RecommendNewsListModel();
                            recommendNewsListModel.list = NewsDbUtils.queryNews(tabType);
                            httpResult.setData(recommendNewsListModel);
                        }
                        return httpResult;
                    }
                })
                .map(new Function<HttpResult<RecommendNewsListModel>, HttpResult<RecommendNewsListModel>>() {
                    @Override
                    public HttpResult<RecommendNewsListModel> apply(HttpResult<RecommendNewsListModel> result) {
                        if (result.data == null || result.data.list == null) {
                            if (NewsPageState.getInstance().isVisible()) {
                                RecommendNewsListModel recommendNewsListModel = new RecommendNewsListModel();
                                recommendNewsListModel.list = NewsDbUtils.queryNews(tabType);
                                result.setData(recommendNewsListModel);
                            }
                        }
                        return result;
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Fields shared by both flow requests. isFirst and showTopFlowCard are put as booleans and the
     * rest as strings.
     */
    public ParamsBuilder buildRequestParams(boolean isFirst, String requestTrigger, String refreshTimes, String lastImprTime, String traceless, boolean showTopFlowCard) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("deviceid", AppInfo.getInstance().getDeviceId());
        builder.put("nettype", ImageUrlUtils.getNetType());
        builder.put("os", AppInfo.getOs());
        builder.put("lat", CityLocator.getLatitudeCity());
        builder.put("lng", CityLocator.getLongitudeCity());
        builder.put("cityid", CityLocator.getCityId());
        builder.put("model", AppInfo.getInstance().getDeviceModel());
        builder.put("brand", AppInfo.getInstance().getDeviceModel());
        builder.put("isFirst", isFirst);
        builder.put("requestTrigger", requestTrigger);
        builder.put("refreshTimes", refreshTimes);
        builder.put("traceless", traceless);
        builder.put("lastImprTime", lastImprTime);
        builder.put("showTopFlowCard", showTopFlowCard);
        return builder;
    }

    /**
     * pageIndex starts at 1, and only page 1 is cached.
     */
    public void loadNewsList(int pageIndex, int userId, String findStartTime, String lastId, AvailableCallback<HttpResult<RecommendNewsListModel>> availableCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceid", AppInfo.getInstance().getDeviceId());
        map.put("page", pageIndex + "");
        // Page size is fixed at 20 whatever pageIndex is.
        map.put("size", "20");
        map.put("userid", userId + "");
        map.put("findStartTime", findStartTime);
        map.put("lastid", lastId);
        Observable<HttpResult<RecommendNewsListModel>> observable = newsService.postInformationFlowPage(UrlConstants.SwitchUrls.AppnewsAggrGetUrl, map)
                .onErrorReturn(new Function<Throwable, HttpResult<RecommendNewsListModel>>() {
                    @Override
                    public HttpResult<RecommendNewsListModel> apply(Throwable throwable) throws Exception {
                        HttpResult<RecommendNewsListModel> httpResult = new HttpResult<>();
                        return httpResult;
                    }
                });
        // The first page is cached per user. For example, userId 42 uses the key AppnewsAggrGetUrl
        // + "42". Later pages are requested with no cache key.
        if (pageIndex == 1) {
            com.ralvadex.libcommon.net.HttpClient.request(observable)
                    .cacheKey(UrlConstants.SwitchUrls.AppnewsAggrGetUrl + userId)
                    .cachePolicy(CachePolicy.defaultPolicy())
                    .type(new TypeToken<HttpResult<RecommendNewsListModel>>() {
                    }.getType())
                    .callback(availableCallback).execute();
        } else {
            com.ralvadex.libcommon.net.HttpClient.request(observable)
                    .callback(availableCallback).execute();
        }
    }

    public void loadNewsListByTimestamp(int pageIndex, int userId, long timestamp, AvailableCallback<HttpResult<RecommendNewsListModel>> availableCallback) {
        Map<String, Long> map = new HashMap<>();
        map.put("userId", (long) userId);
        // The first page sends only userId. Later pages also send the timestamp.
        if (pageIndex != 1) {
            map.put("timestamp", timestamp);
        }
        Observable<HttpResult<RecommendNewsListModel>> observable = newsService.postFlowListByTime(UrlConstants.SwitchUrls.UserHomePageUrl, map)
                .onErrorReturn(new Function<Throwable, HttpResult<RecommendNewsListModel>>() {
                    @Override
                    public HttpResult<RecommendNewsListModel> apply(Throwable throwable) throws Exception {
                        HttpResult<RecommendNewsListModel> httpResult = new HttpResult<>();
                        return httpResult;
                    }
                });
        // The first page is cached under UserHomePageUrl plus the user id. Later pages are
        // requested with no cache key.
        if (pageIndex == 1) {
            com.ralvadex.libcommon.net.HttpClient.request(observable)
                    .cacheKey(UrlConstants.SwitchUrls.UserHomePageUrl + userId)
                    .cachePolicy(CachePolicy.defaultPolicy())
                    .type(new TypeToken<HttpResult<RecommendNewsListModel>>() {
                    }.getType())
                    .callback(availableCallback).execute();
        } else {
            com.ralvadex.libcommon.net.HttpClient.request(observable)
                    .callback(availableCallback).execute();
        }
    }

    public interface ActivityService {
        @GET
        Observable<HttpResult<ActivityAddModel>> signUp(@Url String url, @QueryMap Map<String, String> map);
    }

    /**
     * optionsId and activityId are sent as query params on a GET.
     */
    public Observable<HttpResult<ActivityAddModel>> signUpActivity(String optionsId, String activityId) {
        Map<String, String> map = new HashMap<>();
        map.put("optionsId", optionsId);
        map.put("activityId", activityId);
        return com.ralvadex.libcommon.net.HttpClient.create(ActivityService.class)
                .signUp("https://gw.app.autonews.example/provider-activity-cloud/sign/up/add", map)
                .compose(SchedulerUtils.applySchedulers());

    }

    public Observable<HttpResult<NewTabHeadModel>> getNewTabHead() {
        ParamsBuilder builder = new ParamsBuilder();
        // Only the builder's initial params are sent. A Throwable maps to an empty HttpResult.
        return newsService.postHomeMaterial("https://mapi.autonews.example/app_config/api/v1/home/material/common_show", builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function<Throwable, HttpResult<NewTabHeadModel>>() {
                    @Override
                    public HttpResult<NewTabHeadModel> apply(Throwable throwable) {
                        return new HttpResult<>();
                    }
                });
    }
}
