package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.CommentBack;
import com.ralvadex.news.model.FirstWatchLive;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.model.RedPackageActivityModel;
import com.ralvadex.news.model.ShareLiveModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Requests of the live room (watching side). Every call takes its full url.
 */
public interface LiveService {

    /**
     * 直播基本信息
     */
    @GET
    Observable<HttpResult<LiveModel>> getLive(@Url String url, @Query("liveid") String liveId);

    /**
     * 聊天室消息（依据minid拉取）
     */
    @GET
    Observable<HttpResult<LiveCommentsModel>> getCommentsByMinId(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 聊天室消息（分页）
     */
    @GET
    Observable<HttpResult<LiveCommentsModel>> getCommentsByPage(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 发送评论
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<CommentBack>> sendComment(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> likeLive(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 首次观看直播
     */
    @GET
    Observable<HttpResult<FirstWatchLive>> getFirstWatchLive(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 直播间红包活动
     */
    @GET
    Observable<HttpResult<RedPackageActivityModel>> getRedPackageActivity(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 直播分享信息
     */
    @GET
    Observable<HttpResult<ShareLiveModel>> getShareLive(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 直播预约状态
     */
    @GET
    Observable<HttpResult<Integer>> getSubscribeStatus(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 预约直播
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> subscribeLive(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 轮播进入的直播
     */
    @GET
    Observable<HttpResult<List<LiveModel>>> getRollEnterLives(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 资讯推荐直播
     */
    @GET
    Observable<HttpResult<List<NewsRecommendLive>>> getNewsRecommendLives(@Url String url, @QueryMap Map<String, String> params);
}
