/*
 * Loads a topic's header info and its paged list of News items from two fixed endpoints, as
 * Retrofit observables switched onto schedulers by SchedulerUtils. The header call never fails
 * downstream: errors become a placeholder result. The list call lets errors through. TopicBaseApi
 * also declares getTopicEntity, which TopicRepository uses.
 */
package presenter;

import io.reactivex.functions.Function;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicBaseInfoModel;
import com.ralvadex.news.model.topic.TopicEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class TopicBaseRepository {

    /**
     * Callers should check status, because a failed request arrives as a normal item, not as an
     * error.
     */
    public Observable<HttpResult<TopicBaseInfoModel>> getTopicBaseInfo(String topicId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", topicId);

        return ApiClient.create(TopicBaseApi.class).getTopicBaseInfo("https://api.carapp.example/app_news/api/v1/activity/topic_baseinfo", map)
                .compose(SchedulerUtils.applySchedulers())
                .onErrorReturn(new Function<Throwable, HttpResult<TopicBaseInfoModel>>() {
                    @Override
                    public HttpResult<TopicBaseInfoModel> apply(Throwable e) throws Exception {
                        HttpResult<TopicBaseInfoModel> result = new HttpResult<>();
                        // The fallback carries only status 1 and no data.
                        result.status = 1;
                        return result;
                    }
                });
    }

    /**
     * Page size is fixed at 20. The page number is sent as text, so page 3 goes out as "3". The
     * page numbering is whatever the server uses.
     */
    public Observable<HttpResult<List<News>>> getTopicList(String topicId, int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("id", topicId);
        map.put("pageSize", "20");
        map.put("currentPage", "" + currentPage);

        // No error fallback here, so network or parse failures reach the subscriber's error
        // handler.
        return ApiClient.create(TopicBaseApi.class).getTopicListItems("https://api.carapp.example/app_news/api/v1/activity/topic_list", map)
                .compose(SchedulerUtils.applySchedulers());
    }

    public interface TopicBaseApi {
        @GET
        Observable<HttpResult<TopicBaseInfoModel>> getTopicBaseInfo(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<List<News>>> getTopicListItems(@Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<HttpResult<TopicEntity>> getTopicEntity(@Url String s, @QueryMap Map<String, String> map);
    }
}
