/*
 * Builds requests for a topic's combined info and list, and for the topic-show entity. The first
 * is returned as a scheduled observable, and the second runs through HttpClient with a cache and a
 * callback. getTopicShow uses the static TopicBaseApi from TopicBaseRepository.
 * getTopicInfoAndList makes a new TopicApi through ApiClient on every call.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.TopicInfoAndListModel;
import com.ralvadex.news.model.topic.TopicEntity;
import com.ralvadex.news.untils.ParamsBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class TopicRepository {
    /**
     * One instance shared by every TopicRepository, created when the class loads.
     */
    private static final TopicBaseRepository.TopicBaseApi api = HttpClient.create(TopicBaseRepository.TopicBaseApi.class);

    /**
     * The boolean is turned into a number: true sends topicInfoType 0 and false sends 1. Page size
     * is fixed at 20. findStartTime is sent as given.
     */
    public Observable<HttpResult<TopicInfoAndListModel>> getTopicInfoAndList(String id, boolean type, int currentPage, String findStartTime) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("id", id);
        paramsBuilder.put("topicInfoType", type ? 0 : 1);
        paramsBuilder.put("pageIndex", currentPage);
        paramsBuilder.put("pageSize", 20);
        paramsBuilder.put("findStartTime", findStartTime);
        return ApiClient.create(TopicApi.class)
                .getTopicInfo("https://api.carapp.example/app_channel/api/v1/topic/topic_detail", paramsBuilder.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }
    
    /**
     * Sends no query parameters. The endpoint URL itself is the cache key, so all callers share
     * one cached entry. The returned Disposable lets the caller cancel the request.
     */
    public Disposable getTopicShow(AvailableCallback<HttpResult<TopicEntity>> callback) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        Observable<HttpResult<TopicEntity>> networkSource = api.getTopicEntity("https://api.carapp.example/app_channel/api/v1/topic/topic_show", paramsBuilder.getParams());
        return HttpClient.request(networkSource)
                .cacheKey("https://api.carapp.example/app_channel/api/v1/topic/topic_show")
                .cachePolicy(CachePolicy.defaultPolicy())
                .type(new TypeToken<HttpResult<TopicEntity>>() {
                }.getType())
                .callback(callback).execute();
    }

    /**
     * Has only the combined info-and-list call. The topic-show call uses TopicBaseApi instead.
     */
    public interface TopicApi {
        @GET
        Observable<HttpResult<TopicInfoAndListModel>> getTopicInfo(@Url String url, @QueryMap Map<String, String> map);
    }
}
