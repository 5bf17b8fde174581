package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.MyLiveModel;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.UserAccountHelper;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Loads the user's footprint lists (live, video and article) and the user's live list through
 * HttpClient.
 */
public class FootprintApi {
    private final FootprintService service = HttpClient.create(FootprintService.class);

    public void loadLiveFootprints(ParamsBuilder params, boolean limit,
                                   boolean isLogin, AvailableCallback<HttpResult<NewsModel>> callback2) {
        // Live and video footprints pass isGrt as true and are fetched with GET. The article list
        // below uses a form POST.
        requestFootprints("https://mapi.carapp.example/app_news/api/v1/footprint/live_list_v2", params, limit, VIDEO_LIVE_PREFIX, true, callback2);
    }

    public void loadVideoFootprints(ParamsBuilder params, boolean limit,
                                    boolean isLogin, AvailableCallback<HttpResult<NewsModel>> callback2) {
        requestFootprints("https://mapi.carapp.example/app_news/api/v1/footprint/video_list_v2", params, limit, VIDEO_PREFIX, true, callback2);
    }

    public void loadArticleFootprints(ParamsBuilder params, boolean limit,
                                      boolean isLogin, AvailableCallback<HttpResult<NewsModel>> callback2) {
        requestFootprints("https://mapi.carapp.example/app_news/api/v1/user/footprint/get_news_list", params, limit, ARTICLES_PREFIX, false, callback2);
    }

    /**
     * 用户足迹，isLimit 时按用户缓存
     */
    private void requestFootprints(String url, ParamsBuilder params, final boolean isLimit,
                                   String cachePrefix, boolean isGrt, AvailableCallback<HttpResult<NewsModel>> callback2) {
        // isGrt chooses between getFootprints, which sends the parameters as a query map, and
        // postFootprints, which sends the same parameters as form fields.
        io.reactivex.Observable<HttpResult<NewsModel>> observable =
                isGrt ? service.getFootprints(url, params.params) : service.postFootprints(url, params.params);
        // With isLimit, the response is cached under a tag made of the prefix plus the current
        // user id. For user id 42, live footprints get "footprint_video_live_42", so each user's
        // list is kept apart. Without isLimit, no tag or cache policy is set.
        if (isLimit) {
            HttpClient.request(observable)
                    .tag(cachePrefix + UserAccountHelper.getInstance().getUserId())
                    .cachePolicy(CachePolicy.defaultPolicy())
                    .type(new TypeToken<HttpResult<NewsModel>>() {
                    }.getType())
                    .callback(callback2)
                    .execute();
        } else {
            HttpClient.request(observable)
                    .callback(callback2)
                    .execute();
        }
    }

    public void getVideoList(ParamsBuilder params, AvailableListener<HttpResult<MyLiveModel>> callback2) {
        HttpClient.request(HttpClient.create(LiveFootprintService.class).getMyLive(((LiveRequests.Api) null).url, params.params))
                .callback(callback2)
                .execute();
    }

    public interface FootprintService {

        @FormUrlEncoded
        @POST
        io.reactivex.Observable<HttpResult<NewsModel>> postFootprints(@Url String url, @FieldMap Map<String, String> params);

        @GET
        io.reactivex.Observable<HttpResult<NewsModel>> getFootprints(@Url String url, @QueryMap Map<String, String> params);

    }

    public interface LiveFootprintService {
        @GET
        io.reactivex.Observable<HttpResult<MyLiveModel>> getMyLive(@Url String url, @QueryMap Map<String, String> params);
    }

    /**
     * The prefixes nest. VIDEO_LIVE_PREFIX is "footprint_video_live_", which begins with
     * VIDEO_PREFIX, "footprint_video_".
     */
    private static final String FOOTPRINT = "footprint_";
    private static final String ARTICLES_PREFIX = FOOTPRINT + "articles_";
    private static final String VIDEO_PREFIX = FOOTPRINT + "video_";
    private static final String VIDEO_LIVE_PREFIX = VIDEO_PREFIX + "live_";

}
