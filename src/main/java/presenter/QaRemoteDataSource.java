/*
 * Gathers the Q&A network calls behind one QaApi instance created by HttpClient. Each method pairs
 * one QaUrls constant with the caller's arguments, calls a single api method and returns the
 * Observable without subscribing to it; callers such as AskTopicListPresenterImpl pass it on to
 * HttpClient.request. Method names do not always match the api call or URL they use, for example
 * voteAnswer calls api.deleteAnswer and deleteAnswer calls api.getQuestionStatus, so check the
 * body before reusing a method.
 */
package presenter;

import com.ralvadex.interactionbase.model.ClueCarBean;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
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

public class QaRemoteDataSource {
    /**
     * Created once per data source; every method except fetchClueCar delegates to it.
     */
    private QaApi api = HttpClient.create(QaApi.class);

    public Observable<HttpResult<SubmitQuestionResp>> submitQuestion(RequestBody body) {
        return api.saveQuestion(QaUrls.saveQuestionUrl, body);
    }

    public Observable<HttpResult<UploadImageResp>> uploadImages(Map<String, RequestBody> map) {
        // All entries of the map go to api.uploadImage in a single call.
        return api.uploadImage(QaUrls.uploadImageUrl, map);
    }

    public Observable<HttpResult<Question>> fetchQuestionDetail(Map<String, Object> map) {
        return api.getQuestionDetail(QaUrls.questionDetailUrl, map);
    }

    public Observable<HttpResult<SummaryQA>> fetchSummary(String url) {
        // Uses QaUrls.answerDetailUrl, the same constant as fetchReplyDetail, but sends the url
        // argument as a second value instead of a parameter map.
        return api.getAnswerSummary(QaUrls.answerDetailUrl, url);
    }

    /**
     * Only some methods here apply SchedulerUtils.applySchedulers() through compose. The rest
     * return the API call as is, so their callers must handle threading themselves.
     */
    public Observable<HttpResult<InteractionAskBean>> fetchAskList(Map<String, Object> map) {
        // fetchAskList and fetchReplyList differ only in endpoint, api method and response type.
        return api.getAskList(QaUrls.userQuestionListUrl, map)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<InteractionReplayBean>> fetchReplyList(Map<String, Object> map) {
        return api.getReplyList(QaUrls.userAnswerListUrl, map)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<InteractionRepleyDetailBean>> fetchReplyDetail(Map<String, Object> map) {
        // Same endpoint constant as fetchSummary, reached through api.getReplyDetail with a
        // parameter map and with applySchedulers composed.
        return api.getReplyDetail(QaUrls.answerDetailUrl, map)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<SubmitAnswerResp>> submitAnswer(RequestBody body) {
        return api.saveAnswer(QaUrls.saveAnswerUrl, body);
    }

    public Observable<HttpResult<QASummaryHeadResp>> fetchSummaryHead(Map<String, Object> map) {
        return api.getSummaryHead(QaUrls.summaryHeadUrl, map);
    }

    public Observable<HttpResult<QASummaryQuestionListResp>> fetchSummaryQuestions(Map<String, Object> params) {
        return api.getSummaryQuestions(QaUrls.summaryQuestionListUrl, params);
    }

    public Observable<HttpResult<InteractionAttentionBean>> followUser(Map<String, Object> params) {
        return api.addAttention(QaUrls.addAttentionUrl, params);
    }

    public Observable<HttpResult<InteractionAttentionBean>> unfollowUser(Map<String, Object> params) {
        return api.cancelAttention(QaUrls.cancelAttentionUrl, params);
    }

    public Observable<HttpResult<Object>> voteAnswer(Map<String, Object> params) {
        return api.deleteAnswer(QaUrls.deleteAnswerUrl, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<QAQuestionDetailAnswerListResp>> fetchAnswerList(Map<String, Object> params) {
        return api.getAnswerList(QaUrls.answerListUrl, params);
    }

    public Observable<HttpResult<BestAnswerBean>> fetchBestAnswer(Map<String, Object> params) {
        return api.setBestAnswer(QaUrls.setBestAnswerUrl, params);
    }

    public Observable<HttpResult<String>> markAnswerAuthor(String questionId, String answerId) {
        // questionId and answerId go to the api as separate strings rather than in a map.
        return api.markAnswerAuthor(QaUrls.praiseUrl, questionId, answerId);
    }

    public Observable<HttpResult<Object>> deleteAnswer(String questionId) {
        return api.getQuestionStatus(QaUrls.deleteQuestionUrl, questionId);
    }

    public Observable<HttpResult<List<Question>>> fetchMajorQuestions(String seriesId, String keyword, int pageSize) {
        // seriesId, keyword and pageSize are passed positionally in that order.
        return api.getSerialQuestions(QaUrls.showSimilarUrl, seriesId, keyword, pageSize);
    }

    public Observable<HttpResult<QASummaryQuestionListResp>> fetchSummaryByTag(Map<String, Object> params) {
        // Returns the same QASummaryQuestionListResp type as fetchSummaryQuestions, but from the
        // footprint list URL and a different api method.
        return api.getTagSummaryQuestions(QaUrls.footprintQuestionListUrl, params);
    }

    public Observable<HttpResult<AskTopickStateBean>> fetchTopicState(Map<String, Object> params) {
        // Shares api.getTopicState with fetchRewardTopicState; only the URL differs, and
        // AskTopicListPresenterImpl chooses this one when pollVersion is "0".
        return api.getTopicState(QaUrls.topicQuestionUrl, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<AskUserTopick>> fetchAskUserTopic(Map<String, Object> params) {
        // Used by AskTopicListPresenterImpl.loadAskUserTopic, which puts only questionId into
        // params.
        return api.getUserTopic(QaUrls.isAnsweredUrl, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<QaHomeTopSortData>>> fetchHomeTopSort(Map<String, Object> params) {
        // The ask index head and list are separate requests; the head returns a list of
        // QaHomeTopSortData.
        return api.getTopSortData(QaUrls.askIndexHeadUrl, params);
    }

    public Observable<HttpResult<QaHomeQaResponse>> fetchHomeQa(Map<String, Object> params) {
        return api.getHomeQa(QaUrls.askIndexListUrl, params);
    }

    public Observable<HttpResult<List<QuestionMajorModel>>> fetchMajorList(String brandId) {
        return api.getSerialMajors(QaUrls.brandExpertsUrl, brandId);
    }

    public Observable<HttpResult<AskTopickStateBean>> fetchRewardTopicState(Map<String, Object> params) {
        // Same api call and response type as fetchTopicState against the reward URL; chosen for
        // any pollVersion other than "0", including null.
        return api.getTopicState(QaUrls.rewardTopicQuestionUrl, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<ForumBaseBean>> fetchForumBase(Map<String, Object> params) {
        return api.getForumBase(QaUrls.recommendModuleUrl, params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<CarReportSortBean>> fetchCarReportSort(Map<String, Object> params) {
        // The car report summary header and list come from two URLs through two api methods.
        return api.getCarReportSort(QaUrls.carReportSummaryHeaderUrl, params);
    }

    public Observable<HttpResult<CarSecondSortAndList>> fetchCarSecondSort(Map<String, Object> params) {
        return api.getCarSecondSort(QaUrls.carReportSummaryListUrl, params);
    }

    public Observable<HttpResult<CarReportDetail>> fetchCarReportDetail(HashMap<String, Object> params) {
        // Requires a HashMap rather than a Map, as do fetchCarReportSimilar and fetchClueCar.
        return api.getCarReportDetail(QaUrls.reportQuestionDetailUrl, params);
    }

    public Observable<HttpResult<CarReportSimilarQuestion>> fetchCarReportSimilar(HashMap<String, Object> params) {
        return api.getSimilarQuestions(QaUrls.reportSimilarQuestionUrl, params);
    }

    /**
     * The params argument is not read.
     */
    public Observable<HttpResult<ClueCarBean>> fetchClueCar(HashMap<String, Object> params) {
        // No request is made here; callers always get null.
        return null;
    }
}
