/*
 * Declares the Retrofit endpoints for zone features. No annotation carries a path, so each call
 * takes its full address through @Url. GET methods send their map as query parameters,
 * form-encoded POSTs send it as fields, uploadImage sends multipart parts, and addTrend and
 * modifyTrend send a prebuilt body; every result is an Observable of HttpResult.
 */
package presenter;

import com.ralvadex.interactionbase.model.ZoneDynamicBean;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_zone.model.AddZoneResultModel;
import com.ralvadex.libinteraction_zone.model.AttentionBean;
import com.ralvadex.libinteraction_zone.model.LikeBean;
import com.ralvadex.libinteraction_zone.model.PersonalZoneResponse;
import com.ralvadex.libinteraction_zone.model.RecommendListUser;
import com.ralvadex.libinteraction_zone.model.TopicData;
import com.ralvadex.libinteraction_zone.model.TopicDataList;
import com.ralvadex.libinteraction_zone.model.UploadImageResp;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.ralvadex.libinteraction_zone.model.ZonePraiseBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * ZoneService obtains its implementation from HttpClient.create(ZoneApi.class).
 */
public interface ZoneApi {
    /**
     * Each PartMap entry becomes one part named by its map key, so callers control the part name
     * and the file name through that key.
     */
    @Multipart
    @POST
    io.reactivex.Observable<HttpResult<UploadImageResp>> uploadImage(@Url() String url, @PartMap Map<String, RequestBody> params);

    /**
     * The RequestBody is sent as given, so its content type comes from the caller.
     */
    @POST
    io.reactivex.Observable<HttpResult<AddZoneResultModel>> addTrend(@Url() String url, @Body RequestBody body);

    /**
     * Retrofit rejects a QueryMap that holds a null key or value with IllegalArgumentException, so
     * absent parameters have to be left out rather than passed as null.
     */
    @GET
    io.reactivex.Observable<HttpResult<ZoneDynamicBean>> getZoneDynamic(@Url String url,@QueryMap Map<String, Object> params);

    /**
     * Has the same shape as addTrend; ZoneService passes it a different URL.
     */
    @POST
    io.reactivex.Observable<HttpResult<AddZoneResultModel>> modifyTrend(@Url String url, @Body RequestBody body);

    //关注
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<AttentionBean>> attention(@Url String url, @FieldMap Map<String, Object> params);

    //点赞
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<LikeBean>> like(@Url String url, @FieldMap Map<String, Object> params);

    //我的圈子
    @GET
    io.reactivex.Observable<HttpResult<PersonalZoneResponse>> getPersonalZone(@Url String url,@QueryMap Map<String, Object> params);

    //圈子详情
    @GET
    io.reactivex.Observable<HttpResult<ZoneDetailBean>> getZoneDetail(@Url String url,@QueryMap Map<String, Object> params);

    @GET
    io.reactivex.Observable<HttpResult<String>> getZoneText(@Url String url,@QueryMap Map<String, Object> params);

    /**
     * Form-encoded like attention and like, since FieldMap is only allowed with FormUrlEncoded,
     * but the reply payload is read as a plain String.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> reportZone(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Returns TopicDataList, whereas getTopicList returns a plain List of TopicData.
     */
    @GET
    io.reactivex.Observable<HttpResult<TopicDataList>> getTopicDetail(@Url String url,@QueryMap Map<String, Object> params);

    //点赞
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ZonePraiseBean>> praise(@Url String url, @FieldMap Map<String, Object> params);

    //话题列表
    @GET
    io.reactivex.Observable<HttpResult<List<TopicData>>> getTopicList(@Url String url,@QueryMap Map<String, Object> params);

    //获取推荐关注数据
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<RecommendListUser>> getRecommendUsers(@Url String url, @FieldMap Map<String, Object> params);
}
