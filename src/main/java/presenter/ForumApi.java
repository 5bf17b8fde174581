/*
 * Declares a Retrofit service interface whose methods each map one forum HTTP call onto an RxJava
 * Observable of an HttpResult wrapper. No method fixes a path: every call takes its target through
 * @Url, so the caller picks the endpoint and the interface fixes only the HTTP verb, how
 * parameters are encoded and the type the response data is read into. GET methods send their maps
 * as query strings, form POST methods send them as url-encoded body fields, multipart methods send
 * named RequestBody parts, and publishTopic sends one raw body. A request goes out only when the
 * returned Observable is subscribed, and subscribing twice issues two separate requests.
 */
package presenter;

import com.ralvadex.interaction.forum.model.AttentionBean;
import com.ralvadex.libinteraction_community.model.CarForumStatusResp;
import com.ralvadex.interaction.forum.model.EssenceDailyModel;
import com.ralvadex.interaction.forum.model.EssenceDailyRecommendModel;
import com.ralvadex.interaction.forum.model.FormListTopickBean;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.ForumAreaBean;
import com.ralvadex.interaction.forum.model.ForumBandBean;
import com.ralvadex.interaction.forum.model.ForumCarSeriesBean;
import com.ralvadex.interaction.forum.model.ForumCarTypeBean;
import com.ralvadex.interaction.forum.model.ForumCollectBean;
import com.ralvadex.interaction.forum.model.ForumFooterTagBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;
import com.ralvadex.interaction.forum.model.ForumListDetailBean;
import com.ralvadex.interaction.forum.model.ForumListHomeBean;
import com.ralvadex.interaction.forum.model.ForumModeratorintegralResponseBean;
import com.ralvadex.interaction.forum.model.ForumPersonalHomeBean;
import com.ralvadex.interaction.forum.model.ForumPersonlAnswerBean;
import com.ralvadex.interaction.forum.model.ForumPopCount;
import com.ralvadex.interaction.forum.model.ForumPunchedResponseBean;
import com.ralvadex.interaction.forum.model.ForumRecommendData;
import com.ralvadex.interaction.forum.model.ForumResourceText;
import com.ralvadex.interaction.forum.model.ForumSearchResponseBean;
import com.ralvadex.interaction.forum.model.ForumThemeBean;
import com.ralvadex.interaction.forum.model.ForumTitleData;
import com.ralvadex.interaction.forum.model.ForumUserMessageBean;
import com.ralvadex.interaction.forum.model.HistoryVisitForumResp;
import com.ralvadex.interaction.forum.model.HotBuyCarPost;
import com.ralvadex.interaction.forum.model.IgnoreReceiveReply;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.libinteraction_community.model.PersonPostListBean;
import com.ralvadex.interaction.forum.model.PolymerizationBean;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;
import com.ralvadex.interaction.forum.model.PostDetailFromCarItemModel;
import com.ralvadex.interaction.forum.model.PostReplyModel;
import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interaction.forum.model.PostTopicDataList;
import com.ralvadex.libinteraction_community.model.PraiseResult;
import com.ralvadex.interaction.forum.model.PublicPostTypeModel;
import com.ralvadex.libinteraction_community.model.PublicTopicResp;
import com.ralvadex.interaction.forum.model.RecommendBean;
import com.ralvadex.interaction.forum.model.ReplyPostResultModel;
import com.ralvadex.interaction.forum.model.ReportResult;
import com.ralvadex.interaction.forum.model.SevenHotPost;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.model.TaskBean;
import com.ralvadex.libinteraction_community.model.TopicCarModel;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.ralvadex.interaction.forum.model.UploadSourceImageResp;
import com.ralvadex.interaction.forum.model.UserManagerCloseBean;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;
import com.ralvadex.interaction.forum.model.UserState;
import com.ralvadex.libinteraction_community.model.VoteCarResp;
import com.ralvadex.interaction.forum.model.multi.ForumRidersBean;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ForumApi {
    /**
     * Each map entry becomes one query parameter on the given url, so a map holding page=2 and
     * size=20 adds ?page=2&size=20. Object values are written in their string form, and a null
     * value inside the map makes Retrofit fail the call with an IllegalArgumentException instead
     * of sending it.
     */
    @GET
    Observable<HttpResult<List<PostDetail>>> getPostList(@Url String url, @QueryMap Map<String, Object> params);
    
    /**
     * Takes only the url, so any query parameters must already be part of that string; the reply
     * is read as a list of areas.
     */
    @GET
    Observable<HttpResult<List<ForumAreaBean>>> getAreaList(@Url String url);

    @GET
    Observable<HttpResult<List<ForumUserMessageBean>>> getUserMessages(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<TaskBean>>> getTaskList(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ReportResult>> report(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumTitleData>> getForumTitle(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * postForumAction, sendForumAction and submitForumAction share this exact signature and
     * annotations, so for the same url and fields they send byte-for-byte the same request; only
     * the argument values decide which server action is hit.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumAction(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<ForumThemeBean>>> getThemeList(@Url String url);

    @GET
    Observable<HttpResult<List<ForumCarSeriesBean>>> getCarSeriesList(@Url String url);

    /**
     * Unlike most methods here, the map is String-valued, so callers must convert numbers or flags
     * to strings before the call.
     */
    @GET
    Observable<HttpResult<List<ForumRidersBean>>> getRiders(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> sendForumAction(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<PostDetail>> getPostDetail(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The reply data is typed as String; how that string is produced from the response body
     * depends on the converter registered with Retrofit, not on anything in this interface.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postString(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumCollectBean>> getCollectData(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<String>> getString(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postReturnString(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<RecommendBean>>> getRecommendList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Reads a list but through a form POST, so its parameters go in the request body and never
     * appear in the url.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<PolymerizationBean>>> getPolymerizationList(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<UserManagerCloseBean>> getUserManagerClose(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<UserState>> getUserState(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<FormListTopickBean>> getFormListTopics(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumInfoBean>> getForumInfo(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<PraiseResult>> praise(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<EssenceDailyModel>> getEssenceDaily(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<PostDetailFromCarItemModel>> getPostDetailFromCarItem(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<IgnoreReceiveReply>> getIgnoreReceiveReply(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<PostDetail>>> getPostDetailsList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<TagBean>>> getTagListByHash(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<TopicCarModel>>> getTopicCarList(@Url String url);

    /**
     * Adds a single serialId query parameter; when carSerialId is null Retrofit leaves the
     * parameter out altogether rather than sending an empty value.
     */
    @GET
    Observable<HttpResult<CarForumStatusResp>> getCarForumStatus(@Url String url, @Query("serialId") String carSerialId);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ReplyPostResultModel>> replyPost(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Multipart POST: each map key becomes a part name and its RequestBody supplies that part's
     * bytes and content type, so every part must be built with its media type before the call.
     */
    @Multipart
    @POST
    Observable<HttpResult<UploadImageResp>> uploadImage(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * The RequestBody is written as given, with no form or multipart encoding applied; its media
     * type becomes the Content-Type header, so the caller fully decides the body format.
     */
    @POST
    Observable<HttpResult<PublicTopicResp>> publishTopic(@Url String url, @Body RequestBody body);

    @GET
    Observable<HttpResult<List<TagBean>>> getTagList(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> submitForumAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Sends the same kind of multipart request as uploadImage; only the type the reply is read
     * into differs.
     */
    @Multipart
    @POST
    Observable<HttpResult<UploadSourceImageResp>> uploadSourceImage(@Url String url, @PartMap Map<String, RequestBody> params);

    @GET
    Observable<HttpResult<PostReplyModel>> getPostReplies(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * A form POST whose reply is read as a list of recommend data rather than a plain success
     * flag, so the caller gets content back from the same call that records the clicks.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<ForumRecommendData>>> recordClickActions(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> updateReturnString(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<ForumCarTypeBean>>> getCarTypes(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumResourceText>> getResourceText(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<VoteCarResp>> voteCar(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumPersonalHomeBean>> getPersonalHome(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<AttentionBean>> attentionUpdate(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Takes a String-valued map like getRiders, so values must be strings before the call.
     */
    @GET
    Observable<HttpResult<EssenceDailyRecommendModel>> getEssenceDailyRecommend(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Has no parameter besides the url, so the full query must be encoded into that url already.
     */
    @GET
    Observable<HttpResult<String>> getRawString(@Url String url);

    @GET
    Observable<HttpResult<PostDetail>> getPostDetailByQuery(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<TagBean>>> getFilteredTagList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ModulesAndRoleBean>> getModulesAndRoles(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumBandBean>> getForumBands(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * postForumActionO through postForumActionU are identical to postForumAction in verb, encoding
     * and reply type; choosing one over another changes nothing in the request sent.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumActionO(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumActionP(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumActionQ(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumActionR(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumActionS(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumActionT(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The reply data is typed only as Object, so callers get no compile-time shape and must check
     * its runtime type before reading anything from it.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postObject(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumActionU(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Same verb, encoding and reply type as postPolymerizationDetails, so both send identical
     * requests for identical arguments.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<PolymerizationDetailBean>>> update(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postObjectA(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<SevenHotPost>> getSevenHotPosts(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<HotBuyCarPost>> getHotBuyCarPosts(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumPopCount>> getPopCount(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<PostTopicData>>> getPostTopicList(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postObjectB(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * A GET counterpart to postObject: the map goes into the query string and the reply is again
     * typed only as Object.
     */
    @GET
    Observable<HttpResult<Object>> getObject(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumModeratorintegralResponseBean>> getModeratorIntegral(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<UserManagerDetailBean>>> getUserManagerDetails(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Sends a String-valued map as form fields; searchForum reads the same reply type but sends
     * its map as query parameters through GET.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumSearchResponseBean>> search(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Identical in verb, parameters and reply type to getPersonalHome, so the two are
     * interchangeable for the same url and map.
     */
    @GET
    Observable<HttpResult<ForumPersonalHomeBean>> getPersonalHomeAlt(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumPersonlAnswerBean>> getPersonAnswers(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumUserMessageBean>> getBrowseForumMessage(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumListDetailBean>> getForumListDetail(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> collectOperation(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> punchAction(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumPunchedResponseBean>> getPunchedStatus(@Url String url, @QueryMap Map<String, String> params);

    /**
     * getPersonPostList and getPersonPostListPage share one signature; any paging must come from
     * the url or map entries the caller passes.
     */
    @GET
    Observable<HttpResult<PersonPostListBean>> getPersonPostList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<PersonPostListBean>> getPersonPostListPage(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumOperation(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumListHomeBean>> getForumListHome(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Same as getPostTypes: a parameterless GET read as a list of post types.
     */
    @GET
    Observable<HttpResult<List<PublicPostTypeModel>>> getPublicPostTypes(@Url String url);

    @GET
    Observable<HttpResult<ForumFooterTagBean>> getFooterTags(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Same as getHistoryVisitForum; the url and map alone decide the request.
     */
    @GET
    Observable<HttpResult<HistoryVisitForumResp>> getHistoryVisitForums(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<PostTopicDataList>> getPostTopicDataList(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postForObject(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<AttentionBean>> postAttention(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<PraiseResult>> postPraise(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ReportResult>> postReport(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postForumUpdate(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postSetRecommend(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postPostUp(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postCollectAction(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postPunchAction(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postOpenClose(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postPostRecover(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postBanDelete(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postCancelTop(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postActivityEnter(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<ForumActionSuccess>> postIdentifyOwner(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Shares its signature and reply type with getPostList and getPostDetailsList, so all three
     * send the same request for the same arguments.
     */
    @GET
    Observable<HttpResult<List<PostDetail>>> getPostDetailList(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postReplicate(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<Object>> getForumObject(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postCollectString(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postForumObject(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<ForumSearchResponseBean>> searchForum(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postVerifyApply(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<ForumRecommendData>>> getRecommendData(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<String>> getForumString(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Identical to getTaskList despite the name prefix: both are form POSTs reading a list of
     * tasks.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<TaskBean>>> postTaskList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Identical to getRecommendList: a GET with query map read as a list of recommend items.
     */
    @GET
    Observable<HttpResult<List<RecommendBean>>> getRecommends(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<PolymerizationBean>>> postPolymerizations(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<PolymerizationDetailBean>>> postPolymerizationDetails(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<PublicPostTypeModel>>> getPostTypes(@Url String url);

    @GET
    Observable<HttpResult<HistoryVisitForumResp>> getHistoryVisitForum(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Creates through url-encoded form fields and reads a String reply, unlike publishTopic, which
     * sends a caller-built raw body.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postCreateTopic(@Url String url, @FieldMap Map<String, Object> params);
}
