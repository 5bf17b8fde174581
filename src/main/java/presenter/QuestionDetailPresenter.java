/*
 * Fetches a Q&A question with its first page of answers and turns the result into an ordered list
 * of typed row beans for the detail screen. It also sends follow, unfollow, answer-paging,
 * best-answer, mark and delete requests and passes their outcomes to
 * QuestionDetailContract.QuestionDetailView. loadQuestion zips the detail and answer-list calls,
 * records serialId, serialPrice and loanShown while it builds rows, and hands the list to the view
 * under FROM_NET_TAG; handleform builds a shorter list from a question already in hand under
 * FROM_PRE_PAGE_TAG. refreshQuestion fills loanState from remote app config, and loadQuestion
 * reads that value when it builds the price row, so the config result should arrive first.
 * requestParams is shared by loadQuestion and shareQuestion, so a page index set by paging stays
 * in place for later loads.
 */
package presenter;

import io.reactivex.functions.BiFunction;

import io.reactivex.functions.Consumer;

import android.view.View;

import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libinteraction_qa.model.Answer;
import com.ralvadex.libinteraction_qa.model.BestAnswerBean;
import com.ralvadex.libinteraction_qa.model.ForumBaseBean;
import com.ralvadex.libinteraction_qa.model.IBaseQuestionDetailBean;
import com.ralvadex.libinteraction_qa.model.InteractionAttentionBean;
import com.ralvadex.libinteraction_qa.model.QAQuestionDetailAnswerListResp;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionDetailAnswerListBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailAnswerNumBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailClueCardBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailContentBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailFromBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailLikeBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailLikeTitleBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailMoreBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailNoAnswerBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailPicBean;
import com.ralvadex.libinteraction_qa.model.QuestionDetailSimilarCarTitleBean;
import com.ralvadex.libinteraction_qa.model.QuestionTopickListBean;
import com.ralvadex.libinteraction_qa.model.QuestionTopickTypeBean;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the view, the data source and the state for one question id; every request subscription is
 * passed to the base presenter's add.
 */
public class QuestionDetailPresenter extends BasePresenter5 implements QuestionDetailContract.QuestionDetailPresenter {
    public static final String LOAD_MORE_LIST_TAG = "loadMoreListTag";

    public static final String REFRESH_LIST_TAG = "refreshListTag";

    /**
     * Tag passed to showAnswersPage with a true flag for the full list that loadQuestion builds
     * from network data.
     */
    public static final String FROM_NET_TAG = "fromNetTag";

    /**
     * Tag passed to showAnswersPage with a false flag for the list that handleform builds from a
     * question supplied by the caller.
     */
    public static final String FROM_PRE_PAGE_TAG = "fromPrePageTag";

    private QuestionDetailContract.QuestionDetailView view;

    /**
     * Source of every request Observable except the config read; created in the constructor.
     */
    private QaRemoteDataSource model;

    /**
     * Id given at construction; toggle loads it, and followQuestion sends it as questionId.
     */
    private String questionId;

    /**
     * Holds -1 when the config read fails or yields null, 1 when the loan entry is shown and 2
     * when it is not; it stays 0 until refreshQuestion's callback runs.
     */
    private int loanState;

    /**
     * Set only when loadQuestion adds a price row, and true exactly when loanState was 1 at that
     * moment.
     */
    private boolean loanShown;

    /**
     * Last price row added by loadQuestion; null until a response carries one, and kept from an
     * earlier load when a later response has none.
     */
    private QuestionDetailClueCardBean serialPrice;

    /**
     * Answer-list query reused by loadQuestion and shareQuestion; shareQuestion overwrites
     * pageIndex in this same map.
     */
    private Map<String, Object> requestParams;

    /**
     * Series id of the question's car from the last successful loadQuestion, or null when that
     * question had no car; handleform and handleList pass it to the view.
     */
    private String serialId;

    /**
     * Seeds the shared answer query with page 1 and size 15; the 15 matches the threshold
     * loadQuestion uses to flag the more row.
     */
    public QuestionDetailPresenter(QuestionDetailContract.QuestionDetailView view, String questionId) {
        this.view = view;
        this.model = new QaRemoteDataSource();
        this.questionId = questionId;
        requestParams = new HashMap<>();
        requestParams.put("questionId", questionId);
        requestParams.put("pageIndex", 1);
        requestParams.put("pageSize", 15);
    }

    @Override
    public void refreshQuestion() {
        // Reads the config asynchronously, so loanState changes some time after this call returns.
        add(AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
                .subscribe(new Consumer<ResIOSAppStoreBean>() {
                    @Override
                    public void accept(ResIOSAppStoreBean bean) {
                        // A null bean and an error (below) both set -1 without telling the view;
                        // otherwise the loan entry's shown flag maps to 1 or 2, and only then does
                        // setFollowState receive it.
                        if (bean == null) {
                            loanState = -1;
                        } else {
                            loanState = bean.getiOSLoan().isShown() ? 1 : 2;
                            view.setFollowState(loanState);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loanState = -1;
                    }
                }));
    }

    /**
     * Sends followUser for friendId under the caller's tag; friendId, position and state are
     * echoed back unchanged, to updateFollowState on success or to updateVoteState on failure, so
     * the view can settle the row it changed.
     */
    @Override
    public void voteAnswer(String tag, final int friendId, final int position,
                           final int state) {
        Map<String, Object> param = new HashMap<>();
        param.put("friendId", friendId);
        add(HttpClient.request(model.followUser(param)).tag(tag).callback(new ResultCallback<HttpResult<InteractionAttentionBean>>() {

            @Override
            public boolean isAvailable() {
                // Returns this presenter's isSelected; every ResultCallback below does the same.
                return isSelected();
            }

            @Override
            public void onSuccess(String tag, HttpResult<InteractionAttentionBean> entity) {
                view.updateFollowState(tag, friendId, position, state);
            }

            @Override
            public void onFail(String tag, Throwable e) {
                view.updateVoteState(tag, friendId, position, state);
            }
        }).execute());
    }

    /**
     * Counterpart of voteAnswer that sends unfollowUser for friendId; success goes to
     * showLikeState and failure to updateAnswerState, with the same echoed arguments.
     */
    @Override
    public void loadAnswersPage(String tag, final int friendId, final int position,
                                final int state) {
        Map<String, Object> param = new HashMap<>();
        param.put("friendId", friendId);
        add(HttpClient.request(model.unfollowUser(param)).tag(tag).callback(new ResultCallback<HttpResult<InteractionAttentionBean>>() {

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onSuccess(String tag, HttpResult<InteractionAttentionBean> entity) {
                view.showLikeState(tag, friendId, position, state);
            }

            @Override
            public void onFail(String tag, Throwable e) {
                view.updateAnswerState(tag, friendId, position, state);
            }
        }).execute());
    }

    /**
     * Read by loadQuestion when it fills the price row, so that row reflects only a config result
     * that arrived before the load's combiner ran.
     */
    public int getLoanState() {
        return loanState;
    }

    public boolean isLoanShown() {
        return loanShown;
    }

    public QuestionDetailClueCardBean getSerialPrice() {
        return serialPrice;
    }

    @Override
    public void toggle() {

        // Loads only for a non-empty id other than "0": hideLoading runs first, then the zipped
        // fetch in loadQuestion; any other id does nothing.
        if (!StringUtils.isEmpty(questionId) && !StringUtils.isEqual(questionId, "0")) {
            view.hideLoading();
            loadQuestion(questionId);
        }

    }


    /**
     * Builds rows from a question the caller already holds, with no network call: content, one
     * picture row per photo, the answer count, at most one answer row, then the car row. A null
     * question or info returns before the view is touched. serialId is not set here, so the view
     * gets whatever the last loadQuestion stored.
     */
    private void handleform(final Question question, final Answer answer) {
        if (question == null || question.info == null) {
            return;
        }
        final List<IBaseQuestionDetailBean> list = new ArrayList<>();
        //问题
        view.showQuestion(question, question.user,
                question.info.answersCount,
                question.info.hasBestAnswer, question.info.veryfyStatus,
                question.info.signGood,
                question.info.isAnswered,
                TextSanitizer.sanitize(question.info.title));
        QuestionDetailContentBean bean = new QuestionDetailContentBean();
        bean.question = question;
        list.add(bean);
        // Example: three photos give three picture rows with index 0, 1 and 2, each also carrying
        // the full photo list.
        if (question.photos != null && question.photos.size() > 0) {
            int length = question.photos.size();
            for (int i = 0; i < length; i++) {
                QaPhoto photo = question.photos.get(i);
                QuestionDetailPicBean picbean = new QuestionDetailPicBean();
                picbean.photos = question.photos;
                picbean.photo = photo;
                picbean.index = i;
                list.add(picbean);

            }
        }
        // The count comes from info.answersCount here, whereas loadQuestion uses the page total.
        QuestionDetailAnswerNumBean numBean = new QuestionDetailAnswerNumBean();
        numBean.size = question.info.answersCount;
        list.add(numBean);
        // The answer row is added only for a non-null answer with info whose answerId is non-empty
        // and not "0".
        if (answer != null && answer.info != null && !StringUtils.isEmpty(answer.info.answerId) && !StringUtils.isEqual(answer.info.answerId, "0")) {
            QuestionDetailAnswerListBean listBean = new QuestionDetailAnswerListBean();
            listBean.answer = answer;
            list.add(listBean);
        }
        QuestionDetailFromBean detailFromBean = new QuestionDetailFromBean();
        detailFromBean.car = question.car;
        detailFromBean.hasCar = question.info.hasCar;
        list.add(detailFromBean);

        view.showAnswersPage(FROM_PRE_PAGE_TAG, list, serialId, false);
    }

    /**
     * Delegates to handleform, which does all null checks and the view update.
     */
    @Override
    public void adoptAnswer(final Question question, final Answer answer) {
        handleform(question, answer);
    }

    /**
     * Fires the detail request, with the city id read at call time, and the answer-page request
     * together. zip pairs their first results, so the combiner runs once both have arrived, and an
     * error from either goes to onError instead.
     */
    @Override
    public void loadQuestion(final String qid) {
        final Map<String, Object> params = new HashMap<>();
        params.put("cityId", CityLocator.getCityId());
        params.put("questionId", qid);
        io.reactivex.Observable.zip(
                model.fetchQuestionDetail(params).compose(SchedulerUtils.applySchedulers()),
                model.fetchAnswerList(requestParams).compose(SchedulerUtils.applySchedulers()),
                new BiFunction<HttpResult<Question>, HttpResult<QAQuestionDetailAnswerListResp>, List<IBaseQuestionDetailBean>>() {
                    @Override
                    public List<IBaseQuestionDetailBean> apply(HttpResult<Question> questionHttpResult,
                                                               HttpResult<QAQuestionDetailAnswerListResp> resp) throws Exception {
                        // If either result or its data is null the combiner returns null; RxJava 2
                        // turns a null from a zip function into an error, so onError runs rather
                        // than onNext.
                        if (questionHttpResult != null && questionHttpResult.data != null && resp != null && resp.data != null) {
                            final Question question = questionHttpResult.data;
                            // serialId is rewritten on each successful combine, and set to null
                            // when the question has no car.
                            if (question.car != null) {
                                serialId = question.car.serialId;
                            } else {
                                serialId = null;
                            }

                            // The count given here is the number of answers in this page, not the
                            // server total.
                            view.showQuestion(question, question.user, resp.data.list.size(),
                                    question.info.hasBestAnswer,
                                    question.info.veryfyStatus, question.info.signGood,
                                    question.info.isAnswered, TextSanitizer.sanitize(question.info.title));

                            // Rows go in this order: content, pictures, topics, answer count,
                            // answers or an empty placeholder, the more row, the car row, price
                            // and similar-question rows, then reward topics.
                            List<IBaseQuestionDetailBean> list = new ArrayList<>();
                            QuestionDetailContentBean bean = new QuestionDetailContentBean();
                            bean.question = question;
                            list.add(bean);
                            int length = question.photos.size();
                            for (int i = 0; i < length; i++) {
                                QaPhoto photo = question.photos.get(i);
                                QuestionDetailPicBean picbean = new QuestionDetailPicBean();
                                picbean.photos = question.photos;
                                picbean.photo = photo;
                                picbean.index = i;
                                list.add(picbean);
                            }
                            //问题话题
                            if (question.topicList != null && question.topicList.size() > 0) {
                                List<QuestionTopickTypeBean> plist = new ArrayList<>();
                                QuestionTopickListBean lbean = new QuestionTopickListBean();
                                for (int j = 0; j < question.topicList.size(); j++) {
                                    QuestionTopickTypeBean tbean = question.topicList.get(j);
                                    if (tbean.topicType == 1) {
                                        plist.add(tbean);
                                    }
                                }
                                if (plist.size() > 0) {
                                    lbean.topicList = plist;
                                    list.add(lbean);
                                }
                            }
                            // Example: a page of 3 answers with a total of 42 shows 42; an empty
                            // page shows 0 whatever total says.
                            QuestionDetailAnswerNumBean numBean = new QuestionDetailAnswerNumBean();
                            numBean.size = resp.data.list.size() > 0 ?
                                    resp.data.total :
                                    0;
                            list.add(numBean);

                            // An empty page adds a placeholder row instead of answer rows.
                            if (resp.data.list.size() <= 0) {
                                QuestionDetailNoAnswerBean abean = new QuestionDetailNoAnswerBean();
                                list.add(abean);
                            } else {
                                for (Answer answer : resp.data.list) {
                                    QuestionDetailAnswerListBean listBean = new QuestionDetailAnswerListBean();
                                    listBean.answer = answer;
                                    list.add(listBean);
                                }
                            }
                            // The more row is flagged visible when the page came back full, with
                            // 15 or more answers, matching pageSize.
                            QuestionDetailMoreBean moreBean = new QuestionDetailMoreBean();
                            moreBean.isShow = resp.data.list.size() >= 15 ? true : false;
                            list.add(moreBean);
                            QuestionDetailFromBean mQuestionFromBean = new QuestionDetailFromBean();
                            mQuestionFromBean.car = question.car;
                            mQuestionFromBean.hasCar = question.info.hasCar;
                            list.add(mQuestionFromBean);

                            // When similar questions are present, the price row (if any) comes
                            // before them and also gets the question id; without them, only the
                            // price row is added.
                            if (question.similarList != null && question.similarList.size() > 0) {
                                if (question.serialPrice != null) {
                                    QuestionDetailSimilarCarTitleBean cTitleBean = new QuestionDetailSimilarCarTitleBean();
                                    list.add(cTitleBean);
                                    // These writes change the response's own price object, which
                                    // is then kept in serialPrice for getSerialPrice.
                                    question.serialPrice.car = question.car;
                                    question.serialPrice.loanState = getLoanState();
                                    if (question.info != null) {
                                        question.serialPrice.questionId = question.info.questionId;
                                    }
                                    list.add(question.serialPrice);
                                    serialPrice = question.serialPrice;
                                    // loanShown copies the loan state read just above; if
                                    // refreshQuestion has not answered yet, the state is 0 and
                                    // this is false.
                                    loanShown = getLoanState() == 1 ? true : false;
                                }

                                QuestionDetailLikeTitleBean ltBean = new QuestionDetailLikeTitleBean();
                                list.add(ltBean);
                                // At most eight similar questions are listed; with 12, only the
                                // first 8 appear.
                                if (question.similarList.size() > 8) {
                                    for (int j = 0; j < 8; j++) {
                                        QuestionDetailLikeBean likeBean = new QuestionDetailLikeBean();
                                        likeBean.mQustion = question.similarList.get(j);
                                        list.add(likeBean);
                                    }
                                } else {

                                    // In this branch each row also gets a 1-based pos: five
                                    // questions get pos 1 through 5.
                                    for (int j = 0; j < question.similarList.size(); j++) {
                                        QuestionDetailLikeBean likeBean = new QuestionDetailLikeBean();
                                        likeBean.mQustion = question.similarList.get(j);
                                        likeBean.pos = j + 1;
                                        list.add(likeBean);
                                    }
                                }
                            } else {
                                if (question.serialPrice != null) {
                                    QuestionDetailSimilarCarTitleBean cTitleBean = new QuestionDetailSimilarCarTitleBean();
                                    list.add(cTitleBean);
                                    question.serialPrice.car = question.car;
                                    question.serialPrice.loanState = getLoanState();
                                    list.add(question.serialPrice);
                                    serialPrice = question.serialPrice;
                                    loanShown = getLoanState() == 1 ? true : false;
                                }
                            }
                            // Reward topics are appended as they are; addAll compiles only because
                            // their element type is an IBaseQuestionDetailBean.
                            if (question.rewardTopics != null && question.rewardTopics.size() > 0) {
                                list.addAll(question.rewardTopics);
                            }
                            return list;

                        }

                        return null;
                    }
                })
                .subscribe(new io.reactivex.Observer<List<IBaseQuestionDetailBean>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Registers the zip subscription with the base presenter, as add does for
                        // the other requests.
                        QuestionDetailPresenter.this.add(disposable);
                    }

                    @Override
                    public void onNext(List<IBaseQuestionDetailBean> list) {
                        handleList(list);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the view gets a message call and an answer count of -1,
                        // whereas handleList sends 0 on success.
                        view.showMessage("");
                        view.showAnswerCount(-1);
                    }

                });

    }

    /**
     * Shows the network-built list under FROM_NET_TAG with the current serialId and a true flag,
     * then reports an answer count of 0.
     */
    private void handleList(List<IBaseQuestionDetailBean> list) {
        view.showAnswersPage(FROM_NET_TAG, list, serialId, true);
        view.showAnswerCount(0);
    }

    /**
     * Requests forum base data with city, coordinates, device model, network type and fixed os,
     * source and businessId values, then passes the data to showForumInfo.
     */
    public void loadForumInfo(String serialId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", CityLocator.getCityId());
        params.put("lat", CityLocator.getLatitudeCity());
        params.put("lng", CityLocator.getLongitudeCity());
        params.put("model", DeviceInfo.getModel());
        params.put("brand", DeviceInfo.getModel());
        params.put("netType", CommonUtils.getNetworkType());
        params.put("os", "Android");
        params.put("source", "2");
        // serialId is sent only when non-empty and not "0"; otherwise the key is left out of the
        // request.
        if (!StringUtils.isEmpty(serialId) && !"0".equals(serialId))
            params.put("serialId", serialId);
        params.put("businessId", 3);
        add(HttpClient.request(model.fetchForumBase(params)).callback(new ResultCallback<HttpResult<ForumBaseBean>>() {

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onSuccess(String tag, HttpResult<ForumBaseBean> entity) {
                // A response without data gives showLoadError with a fresh Throwable and code 0; a
                // failed request passes the real error with code 1.
                if (entity != null && entity.data != null) {
                    view.showForumInfo(entity.data);
                } else {
                    Throwable throwable = new Throwable();
                    view.showLoadError(throwable, 0);
                }
            }

            @Override
            public void onFail(String tag, Throwable e) {
                view.showLoadError(e, 1);
            }
        }).execute());
    }

    /**
     * Fetches only the question detail and rebuilds the header rows (content, pictures, topics of
     * type 1, and the count from info.answersCount) with no answer rows. It delivers them to
     * showAnswers under the loadMoreAnswer tag, and showQuestion gets -1 for the count.
     */
    @Override
    public void loadAnswers(String qid) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", CityLocator.getCityId());
        params.put("questionId", qid);
        String LOAD_MORE = "loadMoreAnswer";
        add(HttpClient.request(model.fetchQuestionDetail(params).compose(SchedulerUtils.applySchedulers()))
                .tag(LOAD_MORE)
                .callback(new ResultCallback<HttpResult<Question>>() {

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<Question> entity) {
                        // A response without data, like a failed request below, leaves the view
                        // unchanged.
                        if (entity != null && entity.data != null) {
                            Question question = entity.data;
                            List<IBaseQuestionDetailBean> list = new ArrayList<>();
                            QuestionDetailContentBean bean = new QuestionDetailContentBean();
                            bean.question = question;
                            list.add(bean);
                            int length = question.photos.size();
                            for (int i = 0; i < length; i++) {
                                QaPhoto photo = question.photos.get(i);
                                QuestionDetailPicBean picbean = new QuestionDetailPicBean();
                                picbean.photos = question.photos;
                                picbean.photo = photo;
                                picbean.index = i;
                                list.add(picbean);
                            }
                            //问题话题
                            if (question.topicList != null && question.topicList.size() > 0) {
                                List<QuestionTopickTypeBean> plist = new ArrayList<>();
                                QuestionTopickListBean lbean = new QuestionTopickListBean();
                                for (int i = 0; i < question.topicList.size(); i++) {
                                    QuestionTopickTypeBean tbean = question.topicList.get(i);
                                    if (tbean.topicType == 1) {
                                        plist.add(tbean);
                                    }
                                }
                                if (plist != null && plist.size() > 0) {
                                    lbean.topicList = plist;
                                    list.add(lbean);
                                }
                            }
                            QuestionDetailAnswerNumBean numBean = new QuestionDetailAnswerNumBean();
                            numBean.size = question.info.answersCount;
                            list.add(numBean);
                            view.showQuestion(question, question.user, -1, question.info.hasBestAnswer,
                                    question.info.veryfyStatus, question.info.signGood,
                                    question.info.isAnswered, TextSanitizer.sanitize(question.info.title));
                            view.showAnswers(LOAD_MORE, list);

                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {

                    }

                }).execute());
    }
    /*特殊回答翻页*/

    @Override
    public void shareQuestion(final String tag, String requestUrl, final int page,
                                     final View itemView) {
        // Stores page in the shared query before sending, so a later loadQuestion reuses this
        // index; for example, after page 3 is fetched, a reload asks for page 3. Success wraps
        // each answer in its own row for showAnswersWithHeader with itemView, and failure calls
        // showShareView with the same tag and itemView.
        requestParams.put("pageIndex", page);
        add(HttpClient.request(model.fetchAnswerList(requestParams))
                .tag(tag)
                .callback(new ResultCallback<HttpResult<QAQuestionDetailAnswerListResp>>() {

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag,
                                              HttpResult<QAQuestionDetailAnswerListResp> resp) {
                        // A null response or missing data leaves the view unchanged.
                        if (resp != null && resp.data != null) {
                            List<IBaseQuestionDetailBean> list = new ArrayList<>();
                            for (Answer answer : resp.data.list) {
                                QuestionDetailAnswerListBean listBean = new QuestionDetailAnswerListBean();
                                listBean.answer = answer;
                                list.add(listBean);
                            }
                            view.showAnswersWithHeader(tag, list, itemView);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showShareView(tag, itemView);

                    }

                }).execute());
    }


    /*设置最佳回答*/

    @Override
    public void followQuestion(String qid, String answerId, final int bestAnswer, final int type) {
        // Sends the best-answer request with this presenter's questionId, the given answerId and
        // bestAnswer as type; the separate type argument is only echoed to the view, to
        // showEmptyState on success and onVoteChanged on failure.
        Map<String, Object> params = new HashMap<>();
        params.put("questionId", questionId);
        params.put("answerId", answerId);
        params.put("type", bestAnswer);
        add(HttpClient.request(model.fetchBestAnswer(params))
                .tag("setBestAnswer")
                .callback(new ResultCallback<HttpResult<BestAnswerBean>>() {

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<BestAnswerBean> entity) {
                        // The view is checked for null before use in these callbacks.
                        if (view != null)
                            view.showEmptyState(type);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        // Only APIRuntimeError failures show a toast with their message; the view
                        // is notified either way.
                        if (e instanceof YCCallAdapter.APIRuntimeError) {
                            ToastUtils.show(((YCCallAdapter.APIRuntimeError) e).getMessage());
                        }
                        if (view != null)
                            view.onVoteChanged(type);
                    }

                }).execute());
    }

    @Override
    public void reportAnswer(String questionId, int position, String answerId) {
        // Calls markAnswerAuthor for the question and answer; the view hears nothing of either
        // outcome.
        add(HttpClient.request(model.markAnswerAuthor(questionId, answerId))
                .tag("praiseAnswer")
                .callback(new ResultCallback<HttpResult<String>>() {

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<String> entity) {

                    }

                    @Override
                    public void onFail(String tag, Throwable e) {

                    }

                }).execute());
    }

    /*删除回答*/

    @Override
    public void deleteAnswer(final String answerId) {
        // Deletes the answer and, on success, passes its id to showNotice so the view can find the
        // row; failures show a toast only for APIRuntimeError and are otherwise silent.
        add(HttpClient.request(model.deleteAnswer(answerId))
                .tag("deleteQuestion")
                .callback(new ResultCallback<HttpResult<Object>>() {

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<Object> entity) {
                        if (view != null)
                            view.showNotice(answerId);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        if (e instanceof YCCallAdapter.APIRuntimeError) {
                            ToastUtils.show(((YCCallAdapter.APIRuntimeError) e).getMessage());
                        }
                    }

                }).execute());
    }

    /**
     * True only while a view is attached and reports hasSelection; every ResultCallback here
     * returns this from isAvailable.
     */
    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

}
