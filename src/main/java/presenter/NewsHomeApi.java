/*
 * Builds the home-feed requests. Each method assembles parameters from location, device and
 * app-version values and calls one endpoint on the NewsService held in the service field. Each
 * returns an Observable and none subscribes itself. The methods differ in two ways: whether
 * SchedulerUtils.applySchedulers is composed in, and whether an onErrorReturn fallback turns a
 * failure into an empty HttpResult. getTangDouTags alone first tries a cached response, and
 * several endpoints share one URL and are told apart only by their type parameter.
 */
package presenter;

import io.reactivex.functions.Function;

import com.ralvadex.libcommon.tools.AppContextHolder;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.CarTypeRecommends;
import com.ralvadex.news.model.ChoiceTopicBean;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.ralvadex.news.model.LiveStateModel;
import com.ralvadex.news.model.MemberInfo;
import com.ralvadex.news.model.NewTabHeadModel;
import com.ralvadex.news.model.NewsFeed;
import com.ralvadex.news.model.NewsHomeAdBallBean;
import com.ralvadex.news.model.PublishBtnBean;
import com.ralvadex.news.model.RedPaymentTimeModel;
import com.ralvadex.news.model.TangDouBean;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home-feed requests built on one shared NewsService. Several methods attach a Function whose
 * apply casts its argument to Throwable and answers with an empty HttpResult. Callers therefore
 * get no error detail and must treat an empty result as nothing to show.
 */
public class NewsHomeApi {

    /**
     * Created once per NewsHomeApi and shared by every method, so all requests of one instance go
     * through the same proxy.
     */
    private final NewsService service = ApiClient.create(NewsService.class);

    public io.reactivex.Observable<HttpResult<RedPaymentTimeModel>> getRedPacketRainTime() {
        // Sends only a fixed tag string with the URL and has no fallback, so a failure reaches the
        // subscriber as onError.
        return service.getWithTag("https://gw.carapp.example/provider-red-packets/red-packet-rain/get-time", "\u9996\u9875").compose(SchedulerUtils.<HttpResult<RedPaymentTimeModel>>applySchedulers());
    }

    public io.reactivex.Observable<HttpResult<NewTabHeadModel>> getHomeTabHead() {
        ParamsBuilder params = new ParamsBuilder();
        // No values are put into the ParamsBuilder before getParams() is posted.
        return service.postCommonShow("https://mapi.carapp.example/app_config/api/v1/home/material/common_show", params.getParams())
                .compose(SchedulerUtils.<HttpResult<NewTabHeadModel>>applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<NewTabHeadModel> fallback(Throwable e) {
                        return new HttpResult<>();
                    }
                });
    }

    public io.reactivex.Observable<HttpResult<List<IndexHeaderBannerBean>>> getFocusImages() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "ShouyeFocusImage");
        map.put("plat", "1");
        // appver here comes from DensityUtils2 with the app context, while the ParamsBuilder-based
        // methods use AppInfo2.getVersionName().
        map.put("appver", DensityUtils2.getVersionName(AppContextHolder.getAppContext()));
        return service.getUseCarByTags("https://api.carapp.example/usecar/GetUseCarByTagsType", map).compose(SchedulerUtils.<HttpResult<List<IndexHeaderBannerBean>>>applySchedulers())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<List<IndexHeaderBannerBean>> fallback(Throwable e) {
                        return new HttpResult<>();
                    }
                });
    }

    public io.reactivex.Observable<HttpResult<HomeTabs>> getHomeTabs() {
        ParamsBuilder params = new ParamsBuilder();
        params.put("cityId", CityHelper.getCityId());
        // An empty latitude or longitude is sent as "0" instead of an empty value; getHomeTabs is
        // the only method in this class that applies this default.
        params.put("lat", StringUtils.isEmpty(CityHelper.getLatitudeCity()) ? "0" : CityHelper.getLatitudeCity());
        params.put("lng", StringUtils.isEmpty(CityHelper.getLongitudeCity()) ? "0" : CityHelper.getLongitudeCity());
        params.put("model", AppInfo2.getInstance().getModel());
        params.put("brand", AppInfo2.getInstance().getModel());
        params.put("source", "2");
        params.put("netType", ImageUrlUtils.getNetType());
        params.put("requestTrigger", "1");
        // No onErrorReturn is attached, so a failed materials request surfaces as onError.
        return service.postSellMaterials("https://mapi.carapp.example/app_news/api/v1/sell/get_materialsV2", params.getParams()).compose(SchedulerUtils.<HttpResult<HomeTabs>>applySchedulers());
    }

    public io.reactivex.Observable<HttpResult<LiveStateModel>> getLiveState() {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", CityHelper.getCityId());
        // Returned as the service produced it, with no scheduler transformer and no fallback, so
        // the subscriber chooses the threads and must handle onError.
        return service.getLiveState("https://mapi.carapp.example/app-video/api/v1/live/get_islive", map);
    }

    public io.reactivex.Observable<HttpResult<ArrayList<PublishBtnBean>>> getPublishButtons() {
        ParamsBuilder params = new ParamsBuilder();
        // Same endpoint as getFocusImages but with type IndexPublish, and plat is given as the int
        // 1 rather than the string "1".
        params.put("type", "IndexPublish")
                .put("plat", 1)
                .put("appver", AppInfo2.getInstance().getVersionName());
        // As in getLiveState, neither schedulers nor a fallback are applied here.
        return service.getPublishTags("https://api.carapp.example/usecar/GetUseCarByTagsType", params.getParams());
    }

    public io.reactivex.Observable<HttpResult<List<TangDouBean>>> getTangDouTags() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "NewHomePageTag");
        map.put("plat", "1");
        map.put("appver", DensityUtils2.getVersionName(AppContextHolder.getAppContext()));
        // Here onErrorReturn comes before compose, so on failure the cache read and JSON parse
        // below run upstream of the schedulers that applySchedulers installs.
        return service.getTangDouTagsRaw("https://api.carapp.example/usecar/GetUseCarByTagsType", map)
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<List<TangDouBean>> fallback(Throwable e) throws Exception {
                        try {
                            // The cache key is the endpoint URL with an _header suffix; an entry
                            // that StringUtils.isEmpty rejects skips straight to the empty result.
                            String tangDouCache = ResponseCache.get("https://api.carapp.example/usecar/GetUseCarByTagsType_header");
                            if (!StringUtils.isEmpty(tangDouCache)) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<HttpResult<List<TangDouBean>>>() {
                                }.getType();
                                // The TypeToken keeps the generic List<TangDouBean> element type
                                // so Gson can build the nested list; parsing goes through
                                // NBSGsonInstrumentation.fromJson with that Gson and type.
                                HttpResult<List<TangDouBean>> result = (HttpResult<List<TangDouBean>>) NBSGsonInstrumentation.fromJson(gson, tangDouCache, type);
                                // A cached result is returned only when
                                // PageStateHelper.isResultValid accepts it; otherwise, or when the
                                // JSON is malformed, the empty HttpResult below is emitted.
                                if (PageStateHelper.isResultValid(result)) {
                                    return result;
                                }
                            }
                        } catch (JsonSyntaxException e1) {
                            e1.printStackTrace();
                        }
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.<HttpResult<List<TangDouBean>>>applySchedulers());
    }

    public io.reactivex.Observable<HttpResult<List<TangDouBean>>> getTangDouBackground() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "TangDouBgImage");
        map.put("plat", "1");
        map.put("appver", DensityUtils2.getVersionName(AppContextHolder.getAppContext()));
        return service.getTangDouBg("https://api.carapp.example/usecar/GetUseCarByTagsType", map)
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<List<TangDouBean>> fallback(Throwable throwable) {
                        // On failure the cache entry under the URL plus _tangdoubg is removed
                        // before an empty result is emitted, so a later read of that key finds
                        // nothing.
                        ResponseCache.remove("https://api.carapp.example/usecar/GetUseCarByTagsType_tangdoubg");
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.<HttpResult<List<TangDouBean>>>applySchedulers());
    }

    public io.reactivex.Observable<HttpResult<MemberInfo>> getMemberInfo(String guestUid) {
        ParamsBuilder params = new ParamsBuilder();
        params.put("guestUid", guestUid);
        // The fallback is attached but no scheduler transformer is, so threading is left to the
        // caller.
        return service.getMemberStatus("https://mapi.carapp.example/app_third/api/v1/mocard/get_member_status_info", params.getParams()).onErrorReturn(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return fallback((Throwable) o);
            }

            public HttpResult<MemberInfo> fallback(Throwable e) throws Exception {
                return new HttpResult<>();
            }
        });
    }

    public io.reactivex.Observable<HttpResult<NewsFeed>> getResourceNews() {
        ParamsBuilder params = new ParamsBuilder();
        params.put("groupnames", "draronoPlus")
                .put("platform", 1)
                .put("appver", AppInfo2.getInstance().getVersionName());
        // Same URL and parameters as AnimApi.getAnimResources, read here as NewsFeed; there is no
        // fallback, so failures reach onError.
        return service.getResourceGroups("https://api.carapp.example/yicheapp/getresourcebygroups", params.getParams()).compose(SchedulerUtils.<HttpResult<NewsFeed>>applySchedulers());
    }

    public io.reactivex.Observable<HttpResult<CarTypeRecommends>> getCommendSeries() {
        ParamsBuilder params = new ParamsBuilder();
        // Posts with no parameters put in; the fallback sits before compose, so the empty result
        // is emitted through the applied schedulers.
        return service.getCommendSerial("https://mapi.carapp.example/app_carmodel/api/v1/carmodel/get_commend_serial", params.getParams())
                .onErrorReturn(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return fallback((Throwable) o);
                    }

                    public HttpResult<CarTypeRecommends> fallback(Throwable throwable) throws Exception {
                        return new HttpResult<>();
                    }
                })
                .compose(SchedulerUtils.<HttpResult<CarTypeRecommends>>applySchedulers());
    }

    public io.reactivex.Observable<HttpResult<List<NewsHomeAdBallBean>>> getCommonMaterial(String groupName) {
        ParamsBuilder params = new ParamsBuilder();
        // groupName is passed through unchecked; clientType is the int 1 and version is the app
        // version name.
        params.put("groupName", groupName)
                .put("clientType", 1)
                .put("version", AppInfo2.getInstance().getVersionName());
        // No schedulers and no fallback are applied.
        return service.getMaterialList("https://mapi.carapp.example/app_config/api/v1/material/common_material", params.getParams());
    }

    public io.reactivex.Observable<HttpResult<List<ChoiceTopicBean>>> getTopicList() {
        Map<String, String> map = new HashMap<>();
        // The map stays empty, so no query values are added, and the raw service observable is
        // returned unchanged.
        return service.getTopicListRaw("https://mapi.carapp.example/app_channel/api/v1/topic/topic_list", map);
    }

}
