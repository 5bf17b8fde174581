/*
 * Retrofit service for the QA backend in which every endpoint receives its full address through
 * @Url. Each call returns an RxJava Observable that wraps its payload in HttpResult, and nothing
 * is sent until that Observable is subscribed. GET endpoints send their parameters as query
 * strings, and @FormUrlEncoded POSTs send them as form fields. saveQuestion and saveAnswer post a
 * prebuilt RequestBody, while uploadImage sends a multipart body built from named parts.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_qa.model.AskTopickStateBean;
import com.ralvadex.libinteraction_qa.model.AskUserTopick;
import com.ralvadex.libinteraction_qa.model.BestAnswerBean;
import com.ralvadex.libinteraction_qa.model.CarReportDetail;
import com.ralvadex.libinteraction_qa.model.CarReportSimilarQuestion;
import com.ralvadex.libinteraction_qa.model.CarReportSortBean;
import com.ralvadex.libinteraction_qa.model.CarSecondSortAndList;
import com.ralvadex.libinteraction_qa.model.ForumBaseBean;
import com.ralvadex.libinteraction_qa.model.InteractionAskBean;
import com.ralvadex.libinteraction_qa.model.InteractionAttentionBean;
import com.ralvadex.libinteraction_qa.model.InteractionReplayBean;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.ralvadex.libinteraction_qa.model.QAQuestionDetailAnswerListResp;
import com.ralvadex.libinteraction_qa.model.QASummaryHeadResp;
import com.ralvadex.libinteraction_qa.model.QASummaryQuestionListResp;
import com.ralvadex.libinteraction_qa.model.QaHomeQaResponse;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionMajorModel;
import com.ralvadex.libinteraction_qa.model.SubmitAnswerResp;
import com.ralvadex.libinteraction_qa.model.SubmitQuestionResp;
import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_community.model.UploadImageResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface QaApi {

    /**
     * Only answerId is sent, and the summary comes back as SummaryQA.
     */
    @GET
    Observable<HttpResult<SummaryQA>> getAnswerSummary(@Url String url, @Query("answerId") String answerId);

    /**
     * Both ids go out as form fields, and the server's reply is carried as a String.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> markAnswerAuthor(@Url String url, @Field("answerId") String answerId, @Field("authorId") String authorId);

    /**
     * pageSize is a primitive int and is always sent. Retrofit leaves a null serialId or title out
     * of the query.
     */
    @GET
    Observable<HttpResult<List<Question>>> getSerialQuestions(@Url String url,
                                                               @Query("serialId") String serialId,
                                                               @Query("title") String title,
                                                               @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes a query parameter. This call and getSimilarQuestions take a HashMap,
     * while the other map-based calls take a Map.
     */
    @GET
    Observable<HttpResult<CarReportDetail>> getCarReportDetail(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * 上传图片
     */
    @Multipart
    @POST
    Observable<HttpResult<UploadImageResp>> uploadImage(@Url String url, @PartMap Map<String, RequestBody> map);

    /**
     * The body is sent as given, so its media type comes from however the caller built the
     * RequestBody.
     */
    @POST
    Observable<HttpResult<SubmitQuestionResp>> saveQuestion(@Url String url, @Body RequestBody requestBody);

    /**
     * The payload is an untyped Object, so the caller decides how to read it.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> getQuestionStatus(@Url String url, @Field("questionId") String questionId);

    @GET
    Observable<HttpResult<CarReportSimilarQuestion>> getSimilarQuestions(@Url String url, @QueryMap HashMap<String, Object> params);

    @GET
    Observable<HttpResult<Question>> getQuestionDetail(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Like saveQuestion, this posts a prebuilt body, here typed as SubmitAnswerResp.
     */
    @POST
    Observable<HttpResult<SubmitAnswerResp>> saveAnswer(@Url String url, @Body RequestBody body);

    @GET
    Observable<HttpResult<InteractionReplayBean>> getReplyList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<List<QuestionMajorModel>>> getSerialMajors(@Url String url, @Query("serialId") String serialId);

    @GET
    Observable<HttpResult<InteractionAskBean>> getAskList(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<InteractionRepleyDetailBean>> getReplyDetail(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<QASummaryHeadResp>> getSummaryHead(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<QASummaryQuestionListResp>> getSummaryQuestions(@Url String url, @QueryMap Map<String, Object> queryMap);

    /**
     * Add and cancel attention use the same form-field map style, and both reply with
     * InteractionAttentionBean.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<InteractionAttentionBean>> addAttention(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The payload is an untyped Object, like getQuestionStatus.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> deleteAnswer(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<InteractionAttentionBean>> cancelAttention(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<QAQuestionDetailAnswerListResp>> getAnswerList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The parameters go out as form fields, and the reply is typed as BestAnswerBean.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<BestAnswerBean>> setBestAnswer(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<HttpResult<QaHomeQaResponse>> getHomeQa(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<HttpResult<AskTopickStateBean>> getTopicState(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * This has the same response type as getSummaryQuestions; which list comes back depends only
     * on the URL and query map passed in.
     */
    @GET
    Observable<HttpResult<QASummaryQuestionListResp>> getTagSummaryQuestions(@Url String url, @QueryMap Map<String, Object> queryMap);

    @GET
    Observable<HttpResult<AskUserTopick>> getUserTopic(@Url String url, @QueryMap Map<String, Object> queryMap);

    /**
     * The payload is a list rather than a single object.
     */
    @GET
    Observable<HttpResult<List<QaHomeTopSortData>>> getTopSortData(@Url String url, @QueryMap Map<String, Object> queryMap);

    @GET
    Observable<HttpResult<CarReportSortBean>> getCarReportSort(@Url String url, @QueryMap Map<String, Object> queryMap);

    @GET
    Observable<HttpResult<ForumBaseBean>> getForumBase(@Url String url, @QueryMap Map<String, Object> queryMap);

    @GET
    Observable<HttpResult<CarSecondSortAndList>> getCarSecondSort(@Url String url, @QueryMap Map<String, Object> queryMap);
}
