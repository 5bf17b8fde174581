package presenter;

import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.model.TopicVideoDetail;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The video cloud's topic requests (VideoListDataSource): a topic's video pages and its detail.
 */
public interface VideoCloudApiService {

    @GET
    Observable<HttpResult<VideoList>> getVideoPage(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoList>> getReleaseList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<TopicVideoDetail>> getTopicVideoDetail(@Url String url, @Query("topicId") int topicId);
}
