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
import com.ralvadex.libinteraction_qa.model.UploadImageResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.O000Oo0;
import okhttp3.RequestBody;

/**
 * Thin wrapper over QaApi. Each method fixes the endpoint from QaUrls and forwards its arguments
 * unchanged. Each instance creates its own QaApi through HttpClient.create.
 */
public class QaRemoteDataSource {
    private QaApi api = HttpClient.create(QaApi.class);

    public O000Oo0<HttpResult<SubmitQuestionResp>> submitQuestion(RequestBody body) {
        return api.saveQuestion(QaUrls.saveQuestionUrl, body);
    }

    public O000Oo0<HttpResult<UploadImageResp>> uploadImages(Map<String, RequestBody> map) {
        return api.uploadImage(QaUrls.uploadImageUrl, map);
    }

    public O000Oo0<HttpResult<Question>> fetchQuestionDetail(Map<String, Object> map) {
        return api.getQuestionDetail(QaUrls.questionDetailUrl, map);
    }

    /**
     * fetchSummary and fetchReplyDetail both target QaUrls.answerDetailUrl. They differ in
     * argument form (a single string versus a map) and in response type.
     */
    public O000Oo0<HttpResult<SummaryQA>> fetchSummary(String url) {
        return api.getAnswerSummary(QaUrls.answerDetailUrl, url);
    }

    /**
     * Only some methods here apply SchedulerUtils.applySchedulers() through O000000o. The rest
     * return the API call as is, so their callers must handle threading themselves.
     */
    public O000Oo0<HttpResult<InteractionAskBean>> fetchAskList(Map<String, Object> map) {
        return api.getAskList(QaUrls.userQuestionListUrl, map)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<InteractionReplayBean>> fetchReplyList(Map<String, Object> map) {
        return api.getReplyList(QaUrls.userAnswerListUrl, map)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<InteractionRepleyDetailBean>> fetchReplyDetail(Map<String, Object> map) {
        return api.getReplyDetail(QaUrls.answerDetailUrl, map)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<SubmitAnswerResp>> submitAnswer(RequestBody body) {
        return api.saveAnswer(QaUrls.saveAnswerUrl, body);
    }

    public O000Oo0<HttpResult<QASummaryHeadResp>> fetchSummaryHead(Map<String, Object> map) {
        return api.getSummaryHead(QaUrls.summaryHeadUrl, map);
    }

    public O000Oo0<HttpResult<QASummaryQuestionListResp>> fetchSummaryQuestions(Map<String, Object> params) {
        return api.getSummaryQuestions(QaUrls.summaryQuestionListUrl, params);
    }

    public O000Oo0<HttpResult<InteractionAttentionBean>> followUser(Map<String, Object> params) {
        return api.addAttention(QaUrls.addAttentionUrl, params);
    }

    public O000Oo0<HttpResult<InteractionAttentionBean>> unfollowUser(Map<String, Object> params) {
        return api.cancelAttention(QaUrls.cancelAttentionUrl, params);
    }

    public O000Oo0<HttpResult<Object>> voteAnswer(Map<String, Object> params) {
        return api.deleteAnswer(QaUrls.deleteAnswerUrl, params)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<QAQuestionDetailAnswerListResp>> fetchAnswerList(Map<String, Object> params) {
        return api.getAnswerList(QaUrls.answerListUrl, params);
    }

    public O000Oo0<HttpResult<BestAnswerBean>> fetchBestAnswer(Map<String, Object> params) {
        return api.setBestAnswer(QaUrls.setBestAnswerUrl, params);
    }

    /**
     * Both ids travel as strings here, unlike the int ids used in the contracts.
     */
    public O000Oo0<HttpResult<String>> markAnswerAuthor(String questionId, String answerId) {
        return api.markAnswerAuthor(QaUrls.praiseUrl, questionId, answerId);
    }

    public O000Oo0<HttpResult<Object>> deleteAnswer(String questionId) {
        return api.getQuestionStatus(QaUrls.deleteQuestionUrl, questionId);
    }

    /**
     * pageSize is forwarded untouched; no bound is applied here.
     */
    public O000Oo0<HttpResult<List<Question>>> fetchMajorQuestions(String seriesId, String keyword, int pageSize) {
        return api.getSerialQuestions(QaUrls.showSimilarUrl, seriesId, keyword, pageSize);
    }

    public O000Oo0<HttpResult<QASummaryQuestionListResp>> fetchSummaryByTag(Map<String, Object> params) {
        return api.getTagSummaryQuestions(QaUrls.footprintQuestionListUrl, params);
    }

    /**
     * fetchTopicState and fetchRewardTopicState call the same getTopicState and differ only in
     * URL. AskTopicListPresenterImpl chooses between them by pollVersion, so both must keep the
     * same parameter keys and response type.
     */
    public O000Oo0<HttpResult<AskTopickStateBean>> fetchTopicState(Map<String, Object> params) {
        return api.getTopicState(QaUrls.topicQuestionUrl, params)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<AskUserTopick>> fetchAskUserTopic(Map<String, Object> params) {
        return api.getUserTopic(QaUrls.isAnsweredUrl, params)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<List<QaHomeTopSortData>>> fetchHomeTopSort(Map<String, Object> params) {
        return api.getTopSortData(QaUrls.askIndexHeadUrl, params);
    }

    public O000Oo0<HttpResult<QaHomeQaResponse>> fetchHomeQa(Map<String, Object> params) {
        return api.getHomeQa(QaUrls.askIndexListUrl, params);
    }

    public O000Oo0<HttpResult<List<QuestionMajorModel>>> fetchMajorList(String brandId) {
        return api.getSerialMajors(QaUrls.brandExpertsUrl, brandId);
    }

    public O000Oo0<HttpResult<AskTopickStateBean>> fetchRewardTopicState(Map<String, Object> params) {
        return api.getTopicState(QaUrls.rewardTopicQuestionUrl, params)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<ForumBaseBean>> fetchForumBase(Map<String, Object> params) {
        return api.getForumBase(QaUrls.recommendModuleUrl, params)
                .O000000o(SchedulerUtils.applySchedulers());
    }

    public O000Oo0<HttpResult<CarReportSortBean>> fetchCarReportSort(Map<String, Object> params) {
        return api.getCarReportSort(QaUrls.carReportSummaryHeaderUrl, params);
    }

    public O000Oo0<HttpResult<CarSecondSortAndList>> fetchCarSecondSort(Map<String, Object> params) {
        return api.getCarSecondSort(QaUrls.carReportSummaryListUrl, params);
    }

    /**
     * These four take HashMap rather than Map, so callers must hold a HashMap.
     */
    public O000Oo0<HttpResult<CarReportDetail>> fetchCarReportDetail(HashMap<String, Object> params) {
        return api.getCarReportDetail(QaUrls.reportQuestionDetailUrl, params);
    }

    public O000Oo0<HttpResult<CarReportSimilarQuestion>> fetchCarReportSimilar(HashMap<String, Object> params) {
        return api.getSimilarQuestions(QaUrls.reportSimilarQuestionUrl, params);
    }

    public O000Oo0<HttpResult<ClueCarBean>> fetchClueCar(HashMap<String, Object> params) {
        // No request is made here; callers always get null.
        return null;
    }
}
