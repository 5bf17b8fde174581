package presenter;

import com.ralvadex.interaction.database.model.InteractionPriseBean;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.AskStateBean;
import com.ralvadex.interaction.model.BannerVideoActivityModel;
import com.ralvadex.interaction.model.FollowState;
import com.ralvadex.interaction.model.LiveUsers;
import com.ralvadex.interaction.model.PriaseBean;
import com.ralvadex.interaction.model.RecordVipBean;
import com.ralvadex.interaction.model.ShareUrl;
import com.ralvadex.interaction.model.SignData;
import com.ralvadex.interaction.model.VideoCommentIdBean;
import com.ralvadex.interaction.model.VideoCommentsModel;
import com.ralvadex.interaction.model.VideoDataWithOperation;
import com.ralvadex.interaction.model.VideoDetAlertBean;
import com.ralvadex.interaction.model.VideoList;
import com.ralvadex.interaction.model.VideoPhoneBean;
import com.ralvadex.interaction.model.VideoSaleDetailBean;
import com.ralvadex.interaction.model.VideoTopicModel;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.model.BgmInfo;
import com.ralvadex.shortvideo.model.BgmList;
import com.ralvadex.shortvideo.model.BlackListModel;
import com.ralvadex.shortvideo.model.HotTopic;
import com.ralvadex.shortvideo.model.TopicVideoList;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The short-video module's requests (com.ralvadex.shortvideo.datasource). Every address comes
 * from the caller (VideoApiUrls or a literal), so each method takes it as its @Url.
 */
public interface VideoApiService {

    // ---------------------------------------------------------------- lists

    @GET
    Observable<HttpResult<VideoDataWithOperation>> getRecommendVideoList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoDataWithOperation>> getNearbyVideos(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<TopicVideoList>> getTopicVideoList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoList>> getVideoList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoList>> getVideoPageByState(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoList>> getSerialShortVideoList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoList>> getReleasePage(@Url String url, @Query("pageNum") int pageNum, @Query("userId") long userId, @Query("pageSize") int pageSize);

    @GET
    Observable<HttpResult<List<VideoData>>> getVideoDataList(@Url String url, @Query("serialId") String serialId);

    @GET
    Observable<HttpResult<List<VideoData>>> getVideoDetails(@Url String url, @Query("installId") String installId, @Query("ids") String ids);

    @GET
    Observable<HttpResult<List<VideoData>>> getVideoListByUser(@Url String url, @Query("userIds") String userIds);

    @GET
    Observable<HttpResult<List<HotTopic>>> getHotTopics(@Url String url, @Query("tagsType") String tagsType, @Query("pageIndex") int pageIndex, @Query("screenWidth") int screenWidth);

    @GET
    Observable<HttpResult<List<BannerVideoActivityModel>>> getBannerActivities(@Url String url, @Query("tagsType") String tagsType, @Query("pageIndex") int pageIndex, @Query("screenWidth") int screenWidth);

    @GET
    Observable<HttpResult<List<VideoTopicModel>>> getVideoTopics(@Url String url, @Query("pageIndex") int pageIndex);

    @GET
    Observable<HttpResult<LiveUsers>> getLiveUsers(@Url String url, @Query("pageIndex") int pageIndex);

    // ---------------------------------------------------------------- one video

    @GET
    Observable<HttpResult<VideoData>> getVideoData(@Url String url, @Query("id") long id);

    @GET
    Observable<HttpResult<VideoData>> getVideoDetail(@Url String url, @Query("id") long id);

    @GET
    Observable<HttpResult<String>> getVideoStat(@Url String url, @Query("objectId") long objectId);

    @GET
    Observable<HttpResult<String>> getVideoState(@Url String url, @Query("videoId") long videoId);

    @GET
    Observable<HttpResult<VideoDetAlertBean>> getDetailAlert(@Url String url);

    @GET
    Observable<HttpResult<AskStateBean>> getAskState(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoSaleDetailBean>> getSaleDetail(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<VideoPhoneBean>> getVideoPhone(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<PriaseBean>> getResourceByGroups(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ShareUrl>> getShareImage(@Url String url, @Query("objId") String objId, @Query("title") String title, @Query("content") String content, @Query("lineNum") int lineNum, @Query("currentPosition") long currentPosition, @Query("imageUrl") String imageUrl, @Query("type") int type);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ShareUrl>> modifyCover(@Url String url, @Field("videoId") String videoId, @Field("coverUrl") String coverUrl);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<InteractionPriseBean>> submitEstimate(@Url String url, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<FollowState>> addAttention(@Url String url, @Field("followId") int followId);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<FollowState>> cancelAttention(@Url String url, @Field("followId") int followId);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> executeTask(@Url String url, @Field("objectId") long objectId, @Field("taskType") int taskType);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> report(@Url String url, @FieldMap Map<String, Object> fields);

    @GET
    Call<ResponseBody> requestRawCall(@Url String url);

    @GET
    Observable<ResponseBody> requestRawResponse(@Url String url);

    // ---------------------------------------------------------------- publish

    @GET
    Observable<HttpResult<SignData>> getUploadSignature(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<VideoData>> addSmallVideo(@Url String url, @FieldMap Map<String, Object> fields);

    @GET
    Observable<HttpResult<RecordVipBean>> getLongVideoRights(@Url String url);

    @GET
    Observable<HttpResult<BlackListModel>> getBlackList(@Url String url, @QueryMap Map<String, Object> params);

    // ---------------------------------------------------------------- comments

    @GET
    Observable<HttpResult<VideoCommentsModel>> getVideoComments(@Url String url, @Query("objectId") long objectId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("productId") int productId);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<VideoCommentIdBean>> syncComment(@Url String url, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> likeComment(@Url String url, @FieldMap Map<String, Object> fields);

    // ---------------------------------------------------------------- background music

    @GET
    Observable<HttpResult<BgmList>> getBgmList(@Url String url, @Query("type") int type, @Query("start") int start, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<BgmInfo>> getBgmInfo(@Url String url, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> callbackTaiHe(@Url String url, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> reportPlayLog(@Url String url, @Field("audioId") int audioId, @Field("startTime") long startTime, @Field("endTime") long endTime, @Field("type") int type);
}
