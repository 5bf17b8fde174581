/*
 * Retrofit interface for the live-room GET endpoints. Every method takes the full request address
 * through @Url, so the caller chooses the endpoint: LiveRepository passes LiveRequests.Urls and
 * LiveUrls values and appends an id for several of them. @Query arguments are added to that
 * address as named parameters. Each call returns an RxJava Observable of HttpResult wrapping the
 * response model, and the caller picks the threads.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.live.model.LiveBillBoard;
import com.ralvadex.live.model.LiveBillboardNotice;
import com.ralvadex.live.model.LiveCanPusherModel;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.live.model.LiveOverModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Instances come from ApiClient.create(LiveApi.class), as in LiveRepository's api field.
 */
public interface LiveApi {

    /**
     * 获取聊天室消息列表（分页）
     */
    @GET
    Observable<HttpResult<LiveCommentsModel>> fetchComments(@Url String url, @Query("liveid") long liveid, @Query("page") int page, @Query("length") int length);

    /**
     * 获取聊天室消息列表（依据id拉取）
     */
    @GET
    Observable<HttpResult<LiveCommentsModel>> fetchCommentsAfter(@Url String url, @Query("liveid") long liveid, @Query("minid") long minid, @Query("length") int length);

    /**
     * 拉取公告  {动态url}
     */
    @GET
    Observable<HttpResult<LiveBillboardNotice>> fetchBillboardNotice(@Url String url);

    /**
     * 拉取直播结束信息   {动态url}
     */
    @GET
    Observable<HttpResult<LiveOverModel>> fetchLiveOver(@Url String url);

    /**
     * 拉取是否可以推流  {动态url}
     */
    @GET
    Observable<HttpResult<LiveCanPusherModel>> fetchCanPusher(@Url String url);

    /**
     * 拉取直播状态  {动态url}
     */
    @GET
    Observable<HttpResult<String>> fetchLiveState(@Url String url);

    /**
     * 拉取直播信息  {动态url}
     */
    @GET
    Observable<HttpResult<String>> fetchLiveInfo(@Url String url);

    /**
     * 拉取公告列表  {动态url}
     */
    @GET
    Observable<HttpResult<List<LiveBillBoard>>> fetchBillboards(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
