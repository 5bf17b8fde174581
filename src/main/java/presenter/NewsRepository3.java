/*
 * Wraps news-feed HTTP endpoints in RxJava Observables or callback requests. Each method builds
 * its parameters from device, location and city helpers, then hands the map to a Retrofit service.
 * Most Observable methods chain onErrorReturn so that a failure becomes one fallback HttpResult.
 * List tabs add a map step that refills a result whose data or list is null from NewsDbUtils,
 * using newsType and a fixed tag. Every Observable chain composes the SchedulerUtils transformer,
 * usually last, though several place it before onErrorReturn. Callback methods pass the raw
 * Observable to HttpClient.request, some with a first-page cache key and policy. The only shared
 * state is the service proxy held per instance.
 */
package presenter;

import io.reactivex.functions.Function;

import android.os.Build;

import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.CarModelNewsSubBean;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.LiveTabTopModel;
import com.ralvadex.news.model.NewsCityTabShowModel;
import com.ralvadex.news.model.NewsColumnModel;
import com.ralvadex.news.model.NewsLiveModel;
import com.ralvadex.news.model.NewsSimpleListModel;
import com.ralvadex.news.model.OriginalColumn;
import com.ralvadex.news.model.QualityArticleProgramModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.model.TabColumnInfoFlowModel;
import com.ralvadex.news.model.TabColumnItemModel;
import com.ralvadex.news.model.TabOriginalModel;
import com.ralvadex.news.model.TabVideoModel;
import com.ralvadex.news.model.TabDraronoMediaModel;
import com.ralvadex.news.model.TabDraronoModel;
import com.ralvadex.news.model.autoshow.AutoShowSmallVideoModel;
import com.ralvadex.news.model.autoshow.NewAutoShowModel;
import com.ralvadex.news.model.autoshowfl.AutoShowNewsModel;
import com.ralvadex.news.model.itemmodel.NewsItemLabelDataBean;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Builds the requests behind the news tabs, video, live and auto-show screens. Most methods attach
 * a Function that turns the Throwable into a fallback HttpResult. That fallback is an empty
 * result, one parsed from ResponseCache text, or one filled from NewsDbUtils rows keyed by
 * newsType and a tab tag. Tab-list methods add a second mapper that applies the same local fill to
 * a server result lacking data or a list.
 */
public class NewsRepository3 {

    /**
     * Created once, when the repository is constructed, and reused by the methods that call
     * service; methods that call ApiClient.create or HttpClient.create get a fresh proxy on every
     * call instead.
     */
    private final NewsService service = ApiClient.create(NewsService.class);

    /**
     * Posts only mediaUid 0 to the follow endpoint. On any failure it emits a single empty
     * HttpResult, so subscribers see an item with null data instead of onError.
     */
    public Observable<HttpResult<FocusListModel>> getFollowList() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("mediaUid", 0);
        return service.postForm("https://mapi.drarono.com/app-video/api/v1/video/usercenter/follow",paramsBuilder.params)
                .onErrorReturn(new Function() {
                    // The raw Function gets the Throwable typed as Object; apply casts it and
                    // returns the fallback, which onErrorReturn emits once before completing the
                    // stream. Because the types are raw, the generic result type is not checked by
                    // the compiler.
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // Ignores the cause and sets no data, so callers must null-check data before
                    // reading the list.
                    public HttpResult<FocusListModel> recover(Throwable e) {
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * 关注
     *
     * @param callback        回调
     */
    public Disposable followUser(String followedUserId,String otherUserId,int index, NetCallback<HttpResult<FocusListModel>> callback) {
        // Uses the same endpoint as getFollowList, adds the followed user, the other user and
        // index as form fields, and again fixes mediaUid at 0.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("mediaUid", 0);
        paramsBuilder.put("followedUserId", followedUserId);
        paramsBuilder.put("otherUserId", otherUserId);
        paramsBuilder.put("index", index);
        // No onErrorReturn is attached, so failures are left to HttpClient's request handling and
        // the callback; the Disposable returned by execute lets the caller cancel the request.
        return HttpClient.request(service.postForm("https://mapi.drarono.com/app-video/api/v1/video/usercenter/follow",paramsBuilder.params)).callback(callback).execute();
    }



    /**
     * 视频信息流
     */
    public Observable<HttpResult<TabVideoModel>> getInformationFlow(String actionType, int newsType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // Latitude and longitude come from stored config strings and default to "0" when unset;
        // nettype and os come from NewsTools and AppInfo2 rather than being computed inline.
        paramsBuilder
                .put("actionType", actionType)
                .put("nettype", NewsTools.netStatus2String())
                .put("os", AppInfo2.getOs())
                .put("lat", ConfigManager.getString("latitude_city", "0"))
                .put("lng", ConfigManager.getString("longitude_city", "0"))
                .put("cityid", CityHelper.getCityId());
        // The two operators below make sure that, when the map step runs, the emitted result has
        // had a TabVideoModel set on it, whether the request failed or the server sent no list.
        return service.fetchInformationFlow("https://mapi.drarono.com/app-video/api/v1/video/informationflow", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // Builds the offline result from local rows queried with newsType and a fixed
                    // int array; the cause of the failure is discarded.
                    public HttpResult<TabVideoModel> recover(Throwable e) throws Exception {
                        HttpResult<TabVideoModel> httpResult = new HttpResult<>();
                        TabVideoModel rtNews = new TabVideoModel();
                        rtNews.list = NewsDbUtils.queryNews(newsType, new int[]{2, 4});
                        httpResult.setData(rtNews);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    // Runs on every item, including the fallback from onErrorReturn, because map
                    // sits downstream of it; a fallback whose query returned null would be queried
                    // a second time here.
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Mutates and returns the same HttpResult rather than copying it. Example: the
                    // server answers with data null, so data is replaced by a new model whose list
                    // comes from the local query, and the other fields on the HttpResult are kept.
                    // A non-null but empty list passes through unchanged.
                    public HttpResult<TabVideoModel> fillIfEmpty(HttpResult<TabVideoModel> data) throws Exception {
                        if (data.data == null || data.data.list == null) {
                            TabVideoModel rtNews = new TabVideoModel();
                            rtNews.list = NewsDbUtils.queryNews(newsType, new int[]{2, 4});
                            data.setData(rtNews);
                        }
                        return data;
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Sends no parameters; on failure it falls back to the response text cached under the endpoint
     * URL, parsed with Gson.
     */
    public Observable<HttpResult<FocusListModel>> getFocusLives() {
        return service.fetchFocusLives("https://newsapi.drarono.com/liveapp/live/foucslives")
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // Returns the cached response when it is present and parses. A
                    // JsonSyntaxException is caught and printed, and both that case and an empty
                    // cache yield an empty HttpResult.
                    public HttpResult<FocusListModel> recover(Throwable e) {
                        try {
                            String cacheData = ResponseCache.get("https://newsapi.drarono.com/liveapp/live/foucslives");
                            if (!StringUtils.isEmpty(cacheData)) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass captures the full generic type,
                                // so Gson builds the nested FocusListModel instead of a generic
                                // map.
                                Type type = new TypeToken<HttpResult<FocusListModel>>() {
                                }.getType();
                                return gson.fromJson(cacheData, type);
                            }
                        } catch (JsonSyntaxException exception) {
                            exception.printStackTrace();
                        }
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 首页新闻tab选中“原创”，获取数据
     */
    public Observable<HttpResult<TabOriginalModel>> getOriginalList(String findStartTime, int focusFlag, int newsType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // When StringUtils.isEmpty reports findStartTime empty, an empty string is sent, so the
        // key is present in every request.
        paramsBuilder.put("findStartTime", StringUtils.isEmpty(findStartTime) ? "" : findStartTime);
        paramsBuilder.put("focusFlag", focusFlag);
        // The fallback and the refill step below query local rows with the same newsType and the
        // same fixed tag, so the offline case and the empty-server case show the same stored list.
        return service.fetchOriginalList("https://mapi.drarono.com/app_channel/api/v1/tab/get_original_list", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // Fills news rather than a list field, because TabOriginalModel holds its
                    // items there; the throwable is ignored.
                    public HttpResult<TabOriginalModel> recover(Throwable e) {
                        HttpResult<TabOriginalModel> httpResult = new HttpResult<>();
                        TabOriginalModel tabOriginalModel = new TabOriginalModel();
                        tabOriginalModel.news = NewsDbUtils.queryNews(newsType, "yuanchaungtab");
                        httpResult.setData(tabOriginalModel);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Only null data or a null news field triggers the local query; an empty news
                    // list from the server is kept as it is.
                    public HttpResult<TabOriginalModel> fillIfEmpty(HttpResult<TabOriginalModel> data) {
                        if (data.data == null || data.data.news == null) {
                            TabOriginalModel tabOriginalModel = new TabOriginalModel();
                            tabOriginalModel.news = NewsDbUtils.queryNews(newsType, "yuanchaungtab");
                            data.setData(tabOriginalModel);
                        }
                        return data;
                    }
                }).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 获取车款Data
     */
    public Observable<HttpResult<CarModelNewsSubBean>> getCarDetailNews(String timestamp, String serialId, int tabOneId, int tabTwoId) {
        // The tab ids are converted with String.valueOf before being put, while timestamp and
        // serialId are passed through as given.
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("timestamp", timestamp);
        paramsBuilder.put("serialId", serialId);
        paramsBuilder.put("cityId", CityHelper.getCityId());
        paramsBuilder.put("tabOneId", String.valueOf(tabOneId));
        paramsBuilder.put("tabTwoId", String.valueOf(tabTwoId));
        // Targets the v3 car detail endpoint. On failure a bare HttpResult with no data is
        // emitted, with no cache or database fallback.
        return service.fetchCarDetail("https://mapi.drarono.com/app_news/api/v3/car/detail", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<CarModelNewsSubBean> recover(Throwable e) {
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * 获取车款Data
     */
    public Observable<HttpResult<CarModelNewsSubBean>> getCarDetail(int page, String carmodelid, int typeid) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The page size is fixed at 20; page is the caller's index as given.
        paramsBuilder.put("size", 20);
        paramsBuilder.put("page", page);
        paramsBuilder.put("dvid", AppInfo2.getInstance().getDeviceId());
        // Maps AppInfo2.getNetworkType(): 3 gives wifi, 2 gives 3g, 1 gives 2g, and any other
        // value, such as 0, gives 4g. The method may be called up to three times, once per
        // comparison.
        paramsBuilder.put("nettype", AppInfo2.getNetworkType() == 3 ? "wifi" : AppInfo2.getNetworkType() == 2 ? "3g" :
                AppInfo2.getNetworkType() == 1 ? "2g" : "4g");
        // Built from the platform SDK level, so a device on API 30 sends android-30; other methods
        // here use AppInfo2.getOs() for this key instead.
        paramsBuilder.put("os", "android-" + Build.VERSION.SDK_INT);
        paramsBuilder.put("lat", ConfigManager.getString("latitude_city", "0"));
        paramsBuilder.put("lng", ConfigManager.getString("longitude_city", "0"));
        paramsBuilder.put("cityid", CityHelper.getCityId());
        // The key string is sent as it stands and carries the device model read from Build.MODEL.
        paramsBuilder.put("PriceReducedAlertModel", Build.MODEL);
        paramsBuilder.put("brand", Build.BRAND);
        paramsBuilder.put("userId", ModelServiceUtil.getUserId());
        paramsBuilder.put("carmodelid", carmodelid);
        paramsBuilder.put("typeid", typeid);
        // Shares fetchCarDetail with getCarDetailNews but calls the v2 endpoint with a larger
        // parameter set; failure again yields an empty HttpResult.
        return service.fetchCarDetail("https://mapi.drarono.com/app_news/api/v2/car/detail", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<CarModelNewsSubBean> recover(Throwable e) {
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * Sends a request with no parameters and no fallback; results and failures go to the raw
     * NetCallback through HttpClient. The proxy is created per call rather than taken from the
     * field.
     */
    public void getNewsTabOptions(NetCallback callback) {
        HttpClient.request(HttpClient.create(NewsService.class).fetchTabOptions("https://mapi.drarono.com/app_carmodel/api/v1/car/get_news_tab_option")).callback(callback).execute();
    }

    /**
     * 获取原创tab的tab列表项目
     */
    public Observable<HttpResult<List<OriginalColumn>>> getOriginalColumns() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // plat is fixed at 1 and appver carries the app version read from AppInfo2.
        paramsBuilder.put("type", "OriginalTools").put("plat", 1).put("appver", AppInfo2.getInstance().getAppVersion());
        // On failure the cache is read under the endpoint URL with a suffix appended, not under
        // the bare URL, so only text stored under that suffixed key is found.
        return service.fetchOriginalColumns("https://api.ycapp.drarono.com/usecar/GetUseCarByTagsType", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // Unlike getFocusLives, this does not catch a JsonSyntaxException from Gson.
                    // In RxJava 2, an exception thrown inside the onErrorReturn function reaches
                    // the subscriber as a CompositeException holding both the original error and
                    // the new one.
                    public HttpResult<List<OriginalColumn>> recover(Throwable e) throws Exception {
                        String cacheData = ResponseCache.get("https://api.ycapp.drarono.com/usecar/GetUseCarByTagsType_original");
                        if (!StringUtils.isEmpty(cacheData)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResult<List<OriginalColumn>>>() {
                            }.getType();
                            return gson.fromJson(cacheData, type);
                        }
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }


    /**
     * app_news/api/v1/news/home/area_tab_show
     */
    public Observable<HttpResult<NewsCityTabShowModel>> getCityTabShow(String requestTrigger) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // An empty latitude or longitude from CityHelper is replaced by "0"; source is fixed at
        // "2" and recallScene is sent empty.
        paramsBuilder.put("cityId", CityHelper.getCityId())
                .put("lat", StringUtils.isEmpty(CityHelper.getLatitudeCity()) ? "0" :
                        CityHelper.getLatitudeCity())
                .put("lng", StringUtils.isEmpty(CityHelper.getLongitudeCity()) ? "0" :
                        CityHelper.getLongitudeCity())
                .put("model", AppInfo2.getInstance().getModel())
                .put("brand", AppInfo2.getInstance().getModel())
                .put("source", "2")
                .put("netType", ImageUrlUtils.getNetType())
                .put("recallScene", "")
                .put("requestTrigger", requestTrigger);
        // No map step follows, so a successful response with null data reaches the subscriber
        // unchanged.
        return service.fetchCityTabShow("https://mapi.drarono.com/app_news/api/v1/news/home/area_tab_show", paramsBuilder.getParams()).onErrorReturn(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return recover((Throwable) o);
            }

            // Starts from an empty HttpResult and overwrites it only when cached text exists. The
            // cache key here is the endpoint URL with a prefix, not the request URL itself.
            public HttpResult<NewsCityTabShowModel> recover(Throwable e) throws Exception {
                String cacheData = ResponseCache.get("newshttps://mapi.drarono.com/app_news/api/v1/news/home/area_tab_show");
                HttpResult<NewsCityTabShowModel> httResult = new HttpResult<>();
                if (!StringUtils.isEmpty(cacheData)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResult<NewsCityTabShowModel>>() {
                    }.getType();
                    httResult = gson.fromJson(cacheData, type);
                }
                return httResult;
            }
        }).compose(SchedulerUtils.applySchedulers());
    }


    /**
     * 首页新闻tab选中“地区”，获取数据
     */
    public Observable<HttpResult<NewsSimpleListModel>> getLocalArea(String requestTrigger, int newsType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // Uses the same parameter set as getCityTabShow, including the "0" defaults for an empty
        // latitude or longitude.
        paramsBuilder.put("cityId", CityHelper.getCityId())
                .put("lat", StringUtils.isEmpty(CityHelper.getLatitudeCity()) ? "0" :
                        CityHelper.getLatitudeCity())
                .put("lng", StringUtils.isEmpty(CityHelper.getLongitudeCity()) ? "0" :
                        CityHelper.getLongitudeCity())
                .put("model", AppInfo2.getInstance().getModel())
                .put("brand", AppInfo2.getInstance().getModel())
                .put("source", "2")
                .put("netType", ImageUrlUtils.getNetType())
                .put("recallScene", "")
                .put("requestTrigger", requestTrigger);
        // Falls back to local rows for newsType under a fixed area tag, both when the request
        // fails and when the server omits data or its news list.
        return service.fetchLocalArea("https://mapi.drarono.com/app_channel/api/v2/area/get_local_area", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<NewsSimpleListModel> recover(Throwable e) throws Exception {
                        HttpResult<NewsSimpleListModel> httpResult = new HttpResult<>();
                        NewsSimpleListModel newsSimpleListModel = new NewsSimpleListModel();
                        newsSimpleListModel.news = NewsDbUtils.queryNews(newsType, "shouyediqutab");
                        httpResult.setData(newsSimpleListModel);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Example: the server returns data with news null. A new NewsSimpleListModel
                    // replaces the whole data object, so any other fields the server sent inside
                    // data are dropped, not just the missing list.
                    public HttpResult<NewsSimpleListModel> fillIfEmpty(HttpResult<NewsSimpleListModel> data) throws Exception {
                        if (data.data == null || data.data.news == null) {
                            NewsSimpleListModel newsSimpleListModel = new NewsSimpleListModel();
                            newsSimpleListModel.news = NewsDbUtils.queryNews(newsType, "shouyediqutab");
                            data.setData(newsSimpleListModel);
                        }
                        return data;
                    }
                }).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * /api/v1/sell/get_sell_channel
     */
    public Observable<HttpResult<NewsSimpleListModel>> getSellChannel(String channelId, String requestTrigger, int newsType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // Coordinates here come from ConfigManager with "0" defaults rather than from CityHelper
        // as in getLocalArea; channelId is the extra parameter.
        paramsBuilder.put("cityId", CityHelper.getCityId())
                .put("lat", ConfigManager.getString("latitude_city", "0"))
                .put("lng", ConfigManager.getString("longitude_city", "0"))
                .put("model", AppInfo2.getInstance().getModel())
                .put("brand", AppInfo2.getInstance().getModel())
                .put("source", "2")
                .put("netType", ImageUrlUtils.getNetType())
                .put("recallScene", "")
                .put("requestTrigger", requestTrigger)
                .put("channelId", channelId);

        // The fallback tag differs from the one getLocalArea uses, so each of the two tabs reads
        // the rows stored under its own tag.
        return service.fetchSellChannel("https://mapi.drarono.com/app_news/api/v1/sell/get_sell_channel", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // The throwable is dropped; newsType together with the fixed tag selects the
                    // local rows that are read.
                    public HttpResult<NewsSimpleListModel> recover(Throwable e) {
                        HttpResult<NewsSimpleListModel> httpResult = new HttpResult<>();
                        NewsSimpleListModel newsSimpleListModel = new NewsSimpleListModel();
                        newsSimpleListModel.news = NewsDbUtils.queryNews(newsType, "shouyedingxiangzhanshitab");
                        httpResult.setData(newsSimpleListModel);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    public HttpResult<NewsSimpleListModel> fillIfEmpty(HttpResult<NewsSimpleListModel> data) throws Exception {
                        if (data.data == null || data.data.news == null) {
                            NewsSimpleListModel newsSimpleListModel = new NewsSimpleListModel();
                            newsSimpleListModel.news = NewsDbUtils.queryNews(newsType, "shouyedingxiangzhanshitab");
                            data.setData(newsSimpleListModel);
                        }
                        return data;
                    }
                }).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<Map<String, Object>>> getDraronoPlus() {
        // Arguments go straight to the service method, not through ParamsBuilder. The scheduler
        // transformer is composed before onErrorReturn here, so the fallback sits downstream of it
        // and also replaces errors raised from within that transformer.
        return service.fetchDraronoPlus("draronoPlus", 1, AppInfo2.getInstance().getAppVersion()).compose(SchedulerUtils.applySchedulers()).onErrorReturn(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return recover((Throwable) o);
            }

            // Returns an empty HttpResult, so the map in data is null rather than an empty map.
            public HttpResult<Map<String, Object>> recover(Throwable e) throws Exception {
                return new HttpResult<>();
            }
        });
    }

    public Observable<HttpResult<TabDraronoModel>> getDraronoInformation(int onceId, int newsType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The city id is read from ConfigManager with its own default string instead of from
        // CityHelper. onceId is sent under the key actionType, and brand comes from getBrand
        // rather than getModel.
        paramsBuilder.put("deviceid", AppInfo2.getInstance().getDeviceId())
                .put("nettype", NewsTools.netStatus2String())
                .put("os", AppInfo2.getOs())
                .put("lat", ConfigManager.getString("latitude_city", "0"))
                .put("lng", ConfigManager.getString("longitude_city", "0"))
                .put("cityid", ConfigManager.getString("cityid", "201"))
                .put("model", AppInfo2.getInstance().getModel())
                .put("brand", AppInfo2.getInstance().getBrand())
                .put("actionType", onceId);
        // The fallback and the refill both read local rows for newsType under a fixed tag;
        // getQualityClassical reads the same tag.
        return service.fetchDraronoInformation("https://mapi.drarono.com/app-video/api/v1/media/informationList", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // Sets the list field of a fresh model and leaves everything else on the
                    // HttpResult at its defaults.
                    public HttpResult<TabDraronoModel> recover(Throwable e) {
                        HttpResult<TabDraronoModel> httpResult = new HttpResult<>();
                        TabDraronoModel rtNews = new TabDraronoModel();
                        rtNews.list = NewsDbUtils.queryNews(newsType, "yichehaotab");
                        httpResult.setData(rtNews);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Example: the server returns data whose list is null. data is replaced by a
                    // new model filled from the local query, so any other fields the server put in
                    // data are lost.
                    public HttpResult<TabDraronoModel> fillIfEmpty(HttpResult<TabDraronoModel> data) throws Exception {
                        if (data.data == null || data.data.list == null) {
                            TabDraronoModel rtNews = new TabDraronoModel();
                            rtNews.list = NewsDbUtils.queryNews(newsType, "yichehaotab");
                            data.setData(rtNews);
                        }
                        return data;
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * On failure, parses cached text read under its own key into HttpResult<TabDraronoMediaModel>.
     */
    public Observable<HttpResult<TabDraronoMediaModel>> getRecommendUsers(int pageIndex, int pageSize) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The keys pageindex and pagesize are lower case here, unlike the camel-case page keys
        // elsewhere; both values are passed as given.
        paramsBuilder.put("pageindex", pageIndex);
        paramsBuilder.put("pagesize", pageSize);
        return service.fetchRecommendUsers("https://mapi.drarono.com/app_news/api/v1/switch/recommend_user_list", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // With no cached text an empty HttpResult is emitted. A parse failure is not
                    // caught here, so it surfaces through onErrorReturn together with the original
                    // error.
                    public HttpResult<TabDraronoMediaModel> recover(Throwable e) throws Exception {
                        String cacheData = ResponseCache.get("https://appapi-gw.drarono.com/app-biz-svc/hao/getrecommenduserlist");
                        if (!StringUtils.isEmpty(cacheData)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResult<TabDraronoMediaModel>>() {
                            }.getType();
                            return gson.fromJson(cacheData, type);
                        }
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Sends the same request as getRecommendUsers with no onErrorReturn, so network and conversion
     * errors reach the subscriber's onError.
     */
    public Observable<HttpResult<TabDraronoMediaModel>> getRecommendUsersNoCache(int pageIndex, int pageSize) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("pageindex", pageIndex);
        paramsBuilder.put("pagesize", pageSize);
        return service.fetchRecommendUsers("https://mapi.drarono.com/app_news/api/v1/switch/recommend_user_list", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<TabColumnItemModel>> getChannelPrograms(String channelId) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // subjectType is fixed at 1; channelId is also part of the cache key read on failure.
        paramsBuilder
                .put("channelId", channelId)
                .put("subjectType", 1);

        return service.fetchChannelPrograms("https://mapi.drarono.com/app_news/api/v1/channel/get_programs", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<TabColumnItemModel> recover(Throwable e) throws Exception {
                        // The key is the endpoint URL with channelId appended directly, with no
                        // separator. Channel 15, for example, reads the entry stored under the URL
                        // followed by 15, so each channel has its own cached text.
                        String cacheData = ResponseCache.get("https://mapi.drarono.com/app_news/api/v1/channel/get_programs"
                                + channelId);
                        if (!StringUtils.isEmpty(cacheData)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResult<TabColumnItemModel>>() {
                            }.getType();
                            return gson.fromJson(cacheData, type);
                        }
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<TabColumnInfoFlowModel>> getChannelMediaInfo(String channelId, int currentPage, int newsType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // Page size is fixed at 20 and currentPage is sent as given; location, device and network
        // fields are added as in the other feed requests.
        paramsBuilder
                .put("currentPage", currentPage)
                .put("channelId", channelId)
                .put("pageSize", 20)
                .put("cityid", CityHelper.getCityId())
                .put("lat", ConfigManager.getString("latitude_city", "0"))
                .put("lng", ConfigManager.getString("longitude_city", "0"))
                .put("model", AppInfo2.getInstance().getModel())
                .put("brand", AppInfo2.getInstance().getModel())
                .put("nettype", ImageUrlUtils.getNetType())
                .put("os", AppInfo2.getOs());
        return service.fetchChannelMediaInfo("https://mapi.drarono.com/app_news/api/v1/channel/media_info", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<TabColumnInfoFlowModel> recover(Throwable e) {
                        HttpResult<TabColumnInfoFlowModel> httpResult = new HttpResult<>();
                        TabColumnInfoFlowModel rtNews = new TabColumnInfoFlowModel();
                        // The local tag is built per channel, so channelId "12" gives "column12";
                        // the refill step below uses the same tag.
                        rtNews.list = NewsDbUtils.queryNews(newsType, "column" + channelId);
                        httpResult.setData(rtNews);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Only null data or a null list triggers the per-channel query. currentPage
                    // plays no part in it, so every page that comes back empty falls back to the
                    // same stored rows.
                    public HttpResult<TabColumnInfoFlowModel> fillIfEmpty(HttpResult<TabColumnInfoFlowModel> data) {
                        if (data.data == null || data.data.list == null) {
                            TabColumnInfoFlowModel rtNews = new TabColumnInfoFlowModel();
                            rtNews.list = NewsDbUtils.queryNews(newsType, "column" + channelId);
                            data.setData(rtNews);
                        }
                        return data;
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Returns the stream wrapped in CacheResult by the RxCacheManager transformer; currentPage
     * decides which CachePolicy value is cast and handed to it.
     */
    public Observable<CacheResult<HttpResult<List<RecommendUserBean>>>> getProgramUsers(String channelId, int currentPage) {

        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("channelId", channelId);
        // currentPage is sent as a string built by concatenation.
        paramsBuilder.put("currentPage", "" + currentPage);

        // the first page and later pages are cached with different strategies
        ObservableTransformer cacheTransformer;
        // Both branches use the endpoint URL plus channelId as the key, so every page of a channel
        // shares one key; only the strategy passed in differs.
        if (currentPage == 1) {
            // The TypeToken tells the cache transformer which generic type the stored text maps
            // to; the cast adapts what CachePolicy returns to the CacheStrategy parameter.
            cacheTransformer = RxCacheManager.getInstance().transformer("https://mapi.drarono.com/app_news/api/v1/channel/program_user_list" + channelId, new TypeToken<HttpResult<List<RecommendUserBean>>>() {
            }.getType(), (CacheStrategy) CachePolicy.forFirstPage());
        } else {
            cacheTransformer = RxCacheManager.getInstance().transformer("https://mapi.drarono.com/app_news/api/v1/channel/program_user_list" + channelId, new TypeToken<HttpResult<List<RecommendUserBean>>>() {
            }.getType(), (CacheStrategy) CachePolicy.forNextPage());
        }


        // The order matters. The scheduler transformer runs first, then the cache transformer
        // turns the HttpResult stream into CacheResult items, and onErrorReturn comes last so it
        // replaces errors from both.
        return service.fetchProgramList("https://mapi.drarono.com/app_news/api/v1/channel/program_user_list", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .compose(cacheTransformer)
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // The fallback is an empty CacheResult rather than an HttpResult, matching the
                    // element type after the cache transformer.
                    public CacheResult<HttpResult<List<RecommendUserBean>>> recover(Throwable e) throws Exception {
                        return new CacheResult<>();
                    }
                });


    }

    /**
     * Callback variant that requests the program authors endpoint; the channelId argument is sent
     * under the key programId.
     */
    public void loadProgramAuthors(String channelId, int currentPage, AvailableCallback<HttpResult<List<RecommendUserBean>>> resultCallBack) {

        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("programId", channelId);
        paramsBuilder.put("currentPage", "" + currentPage);

        // The raw Observable is built on a fresh proxy with no fallback and no scheduler
        // transformer; HttpClient.request runs it.
        Observable request = HttpClient.create(NewsService.class).fetchProgramList("https://mapi.drarono.com/app_news/api/v1/channel/program_authors", paramsBuilder.getParams());


        // Only the first page gets a cache key, a policy and a result type; the key is the
        // endpoint URL with channelId appended, and later pages are requested without any cache
        // settings.
        if (currentPage == 1) {
            HttpClient.request(request)
                    .cacheKey("https://mapi.drarono.com/app_news/api/v1/channel/program_authors" + channelId)
                    .cachePolicy(CachePolicy.forFirstPage())
                    .type(new TypeToken<HttpResult<List<RecommendUserBean>>>() {
                    }.getType())
                    .callback(resultCallBack).execute();
        } else {
            HttpClient.request(request)
                    .callback(resultCallBack)
                    .execute();
        }


    }

    public Observable<HttpResult<NewsSimpleListModel>> getNewCarList(int newsType, String findStartTime, String requestTrigger) {
        // Uses a plain HashMap instead of ParamsBuilder, so every value must already be a String.
        // scene is fixed, and findStartTime is sent empty when StringUtils.isEmpty reports it
        // empty.
        Map<String, String> map = new HashMap<>();
        map.put("cityId", CityHelper.getCityId());
        map.put("netType", ImageUrlUtils.getNetType());
        map.put("lat", ConfigManager.getString("latitude_city", "0"));
        map.put("lng", ConfigManager.getString("longitude_city", "0"));
        map.put("model", AppInfo2.getInstance().getModel());
        map.put("brand", AppInfo2.getInstance().getModel());
        map.put("scene", "xincheye");
        map.put("source", "2");
        map.put("requestTrigger", requestTrigger);
        map.put("findStartTime", StringUtils.isEmpty(findStartTime) ? "" : findStartTime);
        // Posts form fields through a NewCarService proxy created on each call; the fallback and
        // the refill read local rows under a fixed new-car tag.
        return ApiClient.create(NewCarService.class).postNewCarList("https://mapi.drarono.com/app_channel/api/v1/tab/get_newcar_list", map)
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    // Builds the same local-row result that the refill step below produces, so
                    // offline and empty responses look alike to the subscriber.
                    public HttpResult<NewsSimpleListModel> recover(Throwable e) {
                        HttpResult<NewsSimpleListModel> httpResult = new HttpResult<>();
                        NewsSimpleListModel newsSimpleListModel = new NewsSimpleListModel();
                        newsSimpleListModel.news = NewsDbUtils.queryNews(newsType, "xinchetab");
                        httpResult.setData(newsSimpleListModel);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Replaces data when it or its news list is null; a present news list from the
                    // server, even an empty one, is returned untouched.
                    public HttpResult<NewsSimpleListModel> fillIfEmpty(HttpResult<NewsSimpleListModel> data) {
                        if (data.data == null || data.data.news == null) {
                            NewsSimpleListModel newsSimpleListModel = new NewsSimpleListModel();
                            newsSimpleListModel.news = NewsDbUtils.queryNews(newsType, "xinchetab");
                            data.setData(newsSimpleListModel);
                        }
                        return data;
                    }
                }).compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<NewsColumnModel>> getNewEnergyList(int cid, String publishtime, int newsType) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("publishtime", publishtime);
        // cid is turned into a string by concatenation and page is sent as "1", so this call
        // fetches only the first page; publishtime is passed as given.
        builder.put("cid", "" + cid);
        builder.put("page", "1");

        // Posts through ChannelService.postListChannel. The local fallback fills the list field of
        // NewsColumnModel with rows stored under a fixed tag.
        return ApiClient.create(ChannelService.class).postListChannel("https://mapi.drarono.com/app_news/api/v1/switch/list_channel", builder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<NewsColumnModel> recover(Throwable e) {
                        HttpResult<NewsColumnModel> httpResult = new HttpResult<>();
                        NewsColumnModel newsSimpleListModel = new NewsColumnModel();
                        newsSimpleListModel.list = NewsDbUtils.queryNews(newsType, "xinnengyuantab");
                        httpResult.setData(newsSimpleListModel);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Example: the server returns data with list null. A new NewsColumnModel with
                    // the local rows replaces data, and the HttpResult itself is returned.
                    public HttpResult<NewsColumnModel> fillIfEmpty(HttpResult<NewsColumnModel> data) {
                        if (data.data == null || data.data.list == null) {
                            NewsColumnModel newsSimpleListModel = new NewsColumnModel();
                            newsSimpleListModel.list = NewsDbUtils.queryNews(newsType, "xinnengyuantab");
                            data.setData(newsSimpleListModel);
                        }
                        return data;
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<NewAutoShowModel>> getAutoShowFirst() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();

        // Sends an empty parameter map. The scheduler transformer comes before onErrorReturn, and
        // a failure yields an HttpResult with no data.
        return ApiClient.create(AutoShowService.class).getFirst("https://mapi.drarono.com/web_exhibition/api/v1/index/getFirst", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<NewAutoShowModel> recover(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public Observable<HttpResult<NewAutoShowModel>> getAutoShowSecond() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();

        // Calls the service's getFirst method with the second-stage URL. Because the URL is passed
        // through @Url, the path decides the endpoint, while the declared NewAutoShowModel type
        // decides how the body is converted.
        return ApiClient.create(AutoShowService.class).getFirst("https://mapi.drarono.com/web_exhibition/api/v1/index/getSecond", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<NewAutoShowModel> recover(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public Observable<HttpResult<AutoShowSmallVideoModel>> getAutoShowThird(int pageIndex, String exhibitionCode) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // pageIndex is put as an int, unlike the methods that turn page numbers into strings
        // first; exhibitionCode is passed as given.
        paramsBuilder.put("pageIndex", pageIndex);
        paramsBuilder.put("exhibitionCode", exhibitionCode);

        return ApiClient.create(AutoShowService.class).getThird("https://mapi.drarono.com/web_exhibition/api/v1/index/getThird", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<AutoShowSmallVideoModel> recover(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public Observable<HttpResult<String>> getCommonHomeFirst() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();

        // getBlockContent declares HttpResult<String>, so data arrives as a string for the caller
        // to parse; no parameters are sent.
        return ApiClient.create(AutoShowService.class).getBlockContent("https://mapi.drarono.com/web_exhibition/api/v1/commonhome/getFirst", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<String> recover(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public Observable<HttpResult<String>> getHomepageBlockContent(String exhibitionCode) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // Only the exhibition code is sent; a failure gives an HttpResult whose string data is
        // null.
        paramsBuilder.put("exhibitionCode", exhibitionCode);

        return ApiClient.create(AutoShowService.class).getBlockContent("https://mapi.drarono.com/web_exhibition/api/v1/app/homepage/block_content", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<String> recover(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public Observable<HttpResult<AutoShowNewsModel>> getCommonHomeSecond(int pageIndex) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("pageIndex", pageIndex);
        // Page size is fixed at 20 and passed as the string "20".
        paramsBuilder.put("pageSize", "20");

        return ApiClient.create(AutoShowService.class).getSecond("https://mapi.drarono.com/web_exhibition/api/v1/commonhome/getSecond", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<AutoShowNewsModel> recover(Throwable e) throws Exception {
                        return new HttpResult<>();
                    }
                });
    }

    public Observable<HttpResult<LiveTabTopModel>> getLiveTabTop() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();

        // Sends an empty parameter map; the scheduler transformer sits before onErrorReturn, as in
        // the auto-show methods.
        return ApiClient.create(LiveService.class).getLives("https://mapi.drarono.com/app-video/api/v1/live/get_lives", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<LiveTabTopModel> recover(Throwable e) throws Exception {
                        HttpResult<LiveTabTopModel> httpResult = new HttpResult<>();
                        // Unlike the other empty fallbacks, this one copies the exception message
                        // into the result's message field, so subscribers can read the cause of
                        // the failure.
                        httpResult.message = e.getMessage();
                        return httpResult;
                    }
                });
    }

    public Observable<HttpResult<NewsLiveModel>> getLiveList(int tabCode, int currentPage, int serialId) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // tabCode and the page number are turned into strings; serialId is put as an int and the
        // city id comes from CityHelper.
        paramsBuilder.put("tabCode", "" + tabCode);
        paramsBuilder.put("page", "" + currentPage);
        paramsBuilder.put("cityId", CityHelper.getCityId());
        paramsBuilder.put("serialId", serialId);

        // No onErrorReturn is attached, so failures reach the subscriber's onError after the
        // scheduler transformer.
        return ApiClient.create(LiveService.class).getLiveListNew("https://mapi.drarono.com/app-video/api/v1/live/get_liveList_new", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Requests the program user list endpoint that getProgramUsers also calls; page 1 is cached
     * under the endpoint URL plus channelId, the same key string getProgramUsers passes to
     * RxCacheManager.
     */
    public void getLiveListNew(String channelId, int currentPage, AvailableCallback<HttpResult<List<RecommendUserBean>>> resultCallBack) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("channelId", channelId);
        paramsBuilder.put("currentPage", "" + currentPage);

        Observable request = HttpClient.create(NewsService.class).fetchProgramList("https://mapi.drarono.com/app_news/api/v1/channel/program_user_list", paramsBuilder.getParams());

        // Only the first page carries a cache key, a policy and a result type; other pages go out
        // as plain requests to the callback.
        if (currentPage == 1) {
            HttpClient.request(request)
                    .cacheKey("https://mapi.drarono.com/app_news/api/v1/channel/program_user_list" + channelId)
                    .cachePolicy(CachePolicy.forFirstPage())
                    .type(new TypeToken<HttpResult<List<RecommendUserBean>>>() {
                    }.getType())
                    .callback(resultCallBack).execute();
        } else {
            HttpClient.request(request)
                    .callback(resultCallBack)
                    .execute();
        }
    }

    /**
     * 加载精品文章列表
     *
     * @param pageIndex 第几页
     * @param pageSize  每一页请求多少条
     */
    public Observable<HttpResult<QualityArticleProgramModel>> getQualityClassical(int pageIndex, int pageSize, int newsType) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // classicalType is fixed at 0, pageIndex is turned into a string, and pageSize is put as
        // an int.
        paramsBuilder.put("classicalType", 0);
        paramsBuilder.put("pageIndex", "" + pageIndex);
        paramsBuilder.put("pageSize", pageSize);

        // Builds its proxy with HttpClient.create. The fallback and the refill fill classicalList
        // with local rows for newsType under the same fixed tag that getDraronoInformation reads.
        return HttpClient.create(NewsService.class).fetchClassical("https://mapi.drarono.com/app_channel/api/v1/channel/classical", paramsBuilder.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return recover((Throwable) o);
                    }

                    public HttpResult<QualityArticleProgramModel> recover(Throwable e) throws Exception {
                        HttpResult<QualityArticleProgramModel> httpResult = new HttpResult<>();
                        QualityArticleProgramModel rtNews = new QualityArticleProgramModel();
                        rtNews.classicalList = NewsDbUtils.queryNews(newsType, "yichehaotab");
                        httpResult.setData(rtNews);
                        return httpResult;
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fillIfEmpty((HttpResult) o);
                    }

                    // Example: the server returns data with classicalList null. data is replaced
                    // by a new QualityArticleProgramModel whose classicalList comes from the local
                    // query, and any other fields the server sent inside data are dropped.
                    public HttpResult<QualityArticleProgramModel> fillIfEmpty(HttpResult<QualityArticleProgramModel> data) throws Exception {
                        if (data.data == null || data.data.classicalList == null) {
                            QualityArticleProgramModel rtNews = new QualityArticleProgramModel();
                            rtNews.classicalList = NewsDbUtils.queryNews(newsType, "yichehaotab");
                            data.setData(rtNews);
                        }
                        return data;
                    }
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    public void getTabMenus(String serialId,String cityId,NetCallback<HttpResult<NewsItemLabelDataBean>> callback) {
        // serialId and cityId come from the caller here rather than from CityHelper.
        Map<String,String> map=new HashMap<>();
        map.put("cityId",cityId);
        map.put("serialId",serialId);
        // The onErrorReturn lambda turns any failure into an empty HttpResult before HttpClient
        // sees it, so HttpClient is handed an item with null data instead of the error.
        HttpClient.request( service.fetchTabMenus("https://mapi.drarono.com/app_news/api/v3/car/tab_menus",map)
                .onErrorReturn(e -> {
                return  new HttpResult<>();
            })).callback(callback).execute();
    }


    public interface NewCarService {
        @FormUrlEncoded
        @POST
        Observable<HttpResult<NewsSimpleListModel>> postNewCarList(@Url String url,
                                                                @FieldMap Map<String, String> map);
    }

    /**
     * Offers a GET form that sends the map as query parameters and a POST form that sends it as
     * form fields; both convert the response into NewsColumnModel.
     */
    public interface ChannelService {
        @GET
        Observable<HttpResult<NewsColumnModel>> getListChannel(@Url String url,
                                                            @QueryMap Map<String, String> map);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<NewsColumnModel>> postListChannel(@Url String url,
                                                             @FieldMap Map<String, String> map);
    }

    public interface AutoShowService {
        @GET
        Observable<HttpResult<NewAutoShowModel>> getFirst(@Url String url,
                                                       @QueryMap Map<String, String> map);

        @GET
        Observable<HttpResult<AutoShowSmallVideoModel>> getThird(@Url String url,
                                                              @QueryMap Map<String, String> map);

        @GET
        Observable<HttpResult<AutoShowNewsModel>> getSecond(@Url String url,
                                                         @QueryMap Map<String, String> map);

        /**
         * Declares the data as a String, so no model conversion is applied to the block content
         * beyond the HttpResult wrapper.
         */
        @GET
        Observable<HttpResult<String>> getBlockContent(@Url String url,
                                                    @QueryMap Map<String, String> map);
    }

    public interface LiveService {
        @GET
        Observable<HttpResult<LiveTabTopModel>> getLives(@Url String url,
                                                      @QueryMap Map<String, String> map);

        @GET
        Observable<HttpResult<NewsLiveModel>> getLiveListNew(@Url String url,
                                                          @QueryMap Map<String, String> map);
    }

}
