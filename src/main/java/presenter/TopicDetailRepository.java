/*
 * Fetches one special-topic detail by id and runs the result through the shared RxCacheManager.
 * The caller gets CacheResult wrappers, not the raw response.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.TopicDetailModel;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class TopicDetailRepository {
    private final NewsService api = ApiClient.create(NewsService.class);
    /**
     * Put in front of the id to form the cache key.
     */
    private static final String CACHE_KEY_PREFIX="TopicDetailRepository";

    /**
     * Id "12" is cached under "TopicDetailRepository12". The id is handed to the service call as a
     * separate argument, not as a query map.
     */
    public Observable<CacheResult<HttpResult<TopicDetailModel>>> getTopicDetail(String id){
        return api.getTopicDetail("https://api.carapp.example/flow_api/api/v1/special/special_info", id)
                .compose(SchedulerUtils.applySchedulers())
                .compose(RxCacheManager.getInstance().cache(CACHE_KEY_PREFIX + id,
                        new TypeToken<HttpResult<TopicDetailModel>>(){}.getType(), CachePolicy.defaultPolicy()));
    }


}
