/*
 * Loads the user's saved articles and records favorite-related behavior through form POSTs.
 * Article loading goes through HttpClient with a callback and caches the first page per user id,
 * while recordBehavior returns a scheduled Observable that the caller must subscribe to.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.constant.UrlConstants;
import com.ralvadex.news.model.personalcenter.CollectionArticleModel;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.UserAccountHelper;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 我的收藏页的repository
 *
 */

public class CollectionRepository {

    /**
     * Created once in the constructor and used only for loading articles; recordBehavior builds
     * its own proxy.
     */
    private final CollectionApi collectionApi;

    public CollectionRepository() {
        this.collectionApi = HttpClient.create(CollectionApi.class);
    }

    /**
     * 加载收藏资讯列表
     */
    public void loadCollectionArticles(String time, final AvailableCallback<HttpResult<CollectionArticleModel>> availableCallback) {
        // time is the createTime cursor; an empty value requests the first page.
        final ParamsBuilder builder = new ParamsBuilder();
        builder.put("createTime", time);
        builder.put("userId", UserAccountHelper.getInstance().getUserId());
        final Observable<HttpResult<CollectionArticleModel>> oo = collectionApi.fetchCollections(
                "https://mapi.autonews.example/app_news/api/v1/user/collect", builder.getParams());
        //按时间的不缓存，应该都要访问网络
        if (StringUtils.isEmpty(time)) {
            // The cache key is per user, so a user id of 42 gives "collection_articles_42" and a
            // different account reads a different cache entry.
            HttpClient.request(oo)
                    .cacheKey("collection_articles_" + UserAccountHelper.getInstance().getUserId())
                    .cachePolicy(SchedulerProvider.cachePolicy())
                    .type(new TypeToken<HttpResult<CollectionArticleModel>>() {
                    }.getType())
                    .callback(availableCallback)
                    .execute();
        } else {
            HttpClient.request(oo)
                    .callback(availableCallback)
                    .execute();
        }
    }


    /**
     * 记录用户行为
     */
    public Observable<HttpResult<Object>> recordBehavior(String itemId, int bizType) {
        // bizId and bizType are passed as given; occurTime is the epoch milliseconds at the moment
        // this method runs, not when the request is sent.
        final ParamsBuilder builder = new ParamsBuilder();
        builder.put("bizId", itemId);
        builder.put("bizType", bizType);
        builder.put("occurTime", System.currentTimeMillis());

        // Posts to the FavoriteCancelUrl constant whatever bizType is; nothing is sent until the
        // Observable is subscribed.
        return ApiClient.create(CollectionApi.class).postBehavior(UrlConstants.SwitchUrls.FavoriteCancelUrl, builder.getParams())
                .compose(SchedulerUtils.<HttpResult<Object>>applySchedulers());
    }


    public interface CollectionApi {

        @FormUrlEncoded
        @POST
        Observable<HttpResult<CollectionArticleModel>> fetchCollections(@Url String url, @FieldMap Map<String, String> queries);

        @FormUrlEncoded
        @POST
        Observable<HttpResult<Object>> postBehavior(@Url String url, @FieldMap Map<String, String> queries);


    }
}
