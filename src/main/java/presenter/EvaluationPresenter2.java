/*
 * Presenter for a car series' review screen: it loads ratings, review lists, the user's own
 * reviews, an ad and stored filter conditions, then passes each result to a ReviewListView.
 * Network calls go through KobeiApi. Single responses use NetRequestHelper with a RequestCallback
 * whose canReceive reports isSelected. Multi-response calls merge their emissions into one
 * accumulator object inside an RxJava Observer, then report once on completion or error. The
 * pageIndex field is shared state: onTextResult resets it and loadMoreMyKobeiList advances it, so
 * the first must run before paging. Publishing a review is gated on login.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarScoreBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.KobeiText;
import com.ralvadex.carmodel.bean.MyKobeiAndKobeiList;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.TagInfoBean;
import com.ralvadex.interaction_evaluation.fragment.CarEvaluationFragment;
import com.ralvadex.interaction_evaluation.utils.EvaluationDBUtil;
import com.ralvadex.interactionbase.utils.AdLogUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.reflect.TypeToken;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The Observer-based paths check isSelected themselves before most view calls; the RequestCallback
 * paths expose the same check through canReceive; the condition observer calls the view without
 * it.
 */
public class EvaluationPresenter2 extends BasePresenter5 implements ReviewContract.ReviewActionListener {

    /**
     * May be null; isSelected returns false in that case, so guarded callbacks skip the view.
     */
    private ReviewContract.ReviewListView view;
    /**
     * Holds the constructor's second argument and is used only by loadRating; onTextResult takes
     * its own serialId parameter, which shadows this field.
     */
    private String serialId;
    /**
     * Sent as the ad request's pid and then used to filter the returned ads, so only ads for this
     * slot reach the view.
     */
    private final int adPid = 38732;
    /**
     * After onTextResult sets it to 1, each loadMoreMyKobeiList call increments it before
     * requesting, and a failed request decrements it. Example: the reset gives 1, load-more asks
     * for page 2, and if that fails it returns to 1, so a retry asks for page 2 again.
     */
    private int pageIndex = 1;
    /**
     * Sent unchanged as pageSize in both the first-page request and the load-more request for the
     * user's own list.
     */
    private int pageSize = 20;
    private KobeiApi api = new KobeiApi();

    /**
     * The second argument is stored as the series id that loadRating sends to the rating and score
     * requests.
     */
    public EvaluationPresenter2(ReviewContract.ReviewListView view, String priceBean) {
        this.serialId = priceBean;
        this.view = view;
    }

    @Override
    public void toggle(){
        // Each call starts a new loadRating subscription with a new accumulator; earlier
        // subscriptions are not cancelled here.
        loadRating();
    }

    /**
     * mergeDelayError lets all three requests run to the end even if one fails, and any error
     * reaches onError only after the others finish. That is what lets partial data still reach the
     * view.
     */
    private void loadRating() {
        // the three responses are collected into one RatingResultBeen
        Observable.mergeDelayError(api.getRating(serialId).compose(SchedulerUtils.applySchedulers()),
                api.getCarScore(serialId).compose(SchedulerUtils.applySchedulers()),
                api.getKobeiText().compose(SchedulerUtils.applySchedulers()))
                .subscribe(new Observer() {
                    // Per-subscription accumulator, created in onSubscribe before any onNext,
                    // filled by handleResult as responses arrive in any order.
                    private RatingResultBeen result;

                    @Override
                    public void onNext(Object response) {
                        // Assumes every merged source emits an HttpResult; the data field's
                        // runtime type decides which part of the accumulator is filled.
                        handleResult((HttpResult<?>) response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the inherited add so the base presenter holds
                        // it; the accumulator is then reset for this run.
                        add(d);
                        result = new RatingResultBeen();
                    }

                    public void handleResult(HttpResult<?> result) {
                        // The rating response is copied field by field rather than replacing the
                        // accumulator, so dianping text or carScoreBean already stored by an
                        // earlier response survives. Status is not checked here, and null data
                        // matches no branch, so it is ignored.
                        if (result.data instanceof RatingResultBeen) {
                            RatingResultBeen r = (RatingResultBeen) result.data;
                            this.result.serialId = r.serialId;
                            this.result.rating = r.rating;
                            this.result.levelRating = r.levelRating;
                            this.result.authorCount = r.authorCount;
                            this.result.tagList = r.tagList;
                            this.result.dataType = r.dataType;
                            this.result.adBean = r.adBean;
                            this.result.cTagList = r.cTagList;
                            this.result.selectedPosition = r.selectedPosition;
                        } else if (result.data instanceof KobeiText) {
                            KobeiText text = (KobeiText) result.data;
                            // When the nested dianpingtest is absent, both text fields stay null
                            // on the result.
                            if (text.dianpingtest != null) {
                                this.result.dianpingcontent = text.dianpingtest.dianpingcontent;
                                this.result.dianpingtext = text.dianpingtest.dianpingtext;
                            }
                        } else if (result.data instanceof CarScoreBean) {
                            this.result.carScoreBean = (CarScoreBean) result.data;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rule as onComplete: any tagList or carScoreBean counts as data.
                        // Example: the rating call fails but the score call succeeds, so
                        // carScoreBean is set and onRatingLoaded still fires; if both are missing
                        // the view gets onLoadingStart instead.
                        if (result != null && (result.tagList != null || result.carScoreBean != null)) {
                            if (isSelected()) {
                                view.onRatingLoaded(result);
                            }
                        } else {
                            if (isSelected()) {
                                view.onLoadingStart();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when no source failed; a result with neither tagList nor
                        // carScoreBean still counts as empty and shows onLoadingStart.
                        if (result != null && (result.tagList != null || result.carScoreBean != null)) {
                            if (isSelected()) {
                                view.onRatingLoaded(result);
                            }
                        } else {
                            if (isSelected()) {
                                view.onLoadingStart();
                            }
                        }
                    }
                });
    }

    @Override
    public void onTopicUpdated(final String tag, String pageId, int mq, int carYearId, int mode, int appraiseId, int pageIndex, String lastId) {
        add(NetRequestHelper.request(tag, api.getKobeiList(pageId, mq, carYearId, mode, appraiseId, pageIndex, lastId),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String requestTag) {

                    }

                    @Override
                    public void onRequestSuccess(String requestTag, Object data) {
                        if (data instanceof KobeiListBean) {
                            KobeiListBean result = (KobeiListBean) data;
                            view.onKobeiListLoaded(requestTag, result);
                        } else {
                            view.onFlagChanged(requestTag, false);
                        }
                    }

                    @Override
                    public void onRequestFail(String requestTag, Throwable throwable) {
                        view.onLoadFailed(requestTag, throwable);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                }));
    }

    @Override
    public void onTopicRemoved(final String tag, String pageId, int mq, int carYearId, int mode, int appraiseId, int pageIndex, String lastId) {
        add(NetRequestHelper.request(tag, api.getKobeiList(pageId, mq, carYearId, mode, appraiseId, pageIndex, lastId),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String requestTag) {

                    }

                    @Override
                    public void onRequestSuccess(String requestTag, Object data) {
                        if (data instanceof KobeiListBean) {
                            KobeiListBean result = (KobeiListBean) data;
                            view.onKobeiListRefreshed(requestTag, result);
                        } else {
                            view.onFlagChanged(requestTag, false);
                        }
                    }

                    @Override
                    public void onRequestFail(String requestTag, Throwable throwable) {
                        view.onEmptyState();
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }
                }));
    }

    @Override
    public void onReviewSubmitted(final String tag, int mode, int appraiseId, int carYearId, int mq, int pageIndex, String userId, String condition) {
        api.getKobeiAndMyList(tag, mode, appraiseId, carYearId, mq, pageIndex, userId, condition)
                .subscribe(new Observer() {
                    // Created fresh in onSubscribe; either list may stay null if its response
                    // never arrives or is rejected.
                    MyKobeiAndKobeiList result;

                    @Override
                    public void onNext(Object response) {
                        handleResult((HttpResult<?>) response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                        result = new MyKobeiAndKobeiList();
                    }

                    public void handleResult(HttpResult<?> httpResult) {
                        // Responses that are null or whose status differs from SUCC_STATE are
                        // dropped silently, leaving that half of the result null.
                        if (httpResult != null && httpResult.status == HttpResult.SUCC_STATE) {
                            if (httpResult.data instanceof KobeiListBean) {
                                this.result.setKobeiListBean((KobeiListBean) httpResult.data);
                            } else if (httpResult.data instanceof MyKobeiListBean) {
                                this.result.setMyKobeiListBean((MyKobeiListBean) httpResult.data);
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Partial success is enough: if either list arrived before the error, the
                        // view receives the combined object; otherwise onLoadingFinish.
                        if (result != null && (result.getMyKobeiListBean() != null || result.getKobeiListBean() != null)) {
                            if (isSelected()) {
                                view.onMyKobeiLoaded(result);
                            }
                        } else {
                            if (isSelected()) {
                                view.onLoadingFinish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Same decision as onError, so success with two rejected responses also
                        // ends in onLoadingFinish.
                        if (result != null && (result.getMyKobeiListBean() != null || result.getKobeiListBean() != null)) {
                            if (isSelected()) {
                                view.onMyKobeiLoaded(result);
                            }
                        } else {
                            if (isSelected()) {
                                view.onLoadingFinish();
                            }
                        }
                    }
                });
    }

    @Override
    public void onTextResult(final String tag, String serialId, String userId) {
        pageIndex = 1;
        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put("serialId", serialId);
        valueMap.put("userId", userId);
        valueMap.put("pageIndex", pageIndex);
        // On the first page lastid is always sent, as an empty string; the load-more path omits
        // the key entirely when it has no cursor.
        valueMap.put("lastid", "");
        valueMap.put("pageSize", pageSize);
        add(NetRequestHelper.request(tag, api.getMyKobeiListByParams((Map) valueMap), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object result) {
                if (result instanceof MyKobeiListBean) {
                    MyKobeiListBean listBean = (MyKobeiListBean) result;
                    view.onMyKobeiListLoaded(requestTag, listBean);
                } else {
                    // Any successful reply that is not a MyKobeiListBean is reported through
                    // onMessage with the request tag.
                    view.onMessage(requestTag);
                }
            }

            @Override
            public void onRequestFail(String requestTag, Throwable throwable) {
                view.onPersonalLoadError();
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * Asks for the next page of the user's reviews, using other as the lastid cursor when it is
     * non-empty.
     */
    public void loadMoreMyKobeiList(final String tag, String serialId, String userId, String other) {
        // Incremented before the request is built, so the request carries the new page number; the
        // failure callback undoes it.
        pageIndex++;
        HashMap<String, Object> valueMap = new HashMap<>();
        valueMap.put("serialId", serialId);
        valueMap.put("userId", userId);
        if (!TextUtils.isEmpty(other)) {
            valueMap.put("lastid", other);
        }
        valueMap.put("pageIndex", pageIndex);
        valueMap.put("pageSize", pageSize);
        add(NetRequestHelper.request(tag, api.getMyKobeiListByParams((Map) valueMap), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object result) {
                if (result instanceof MyKobeiListBean) {
                    MyKobeiListBean listBean = (MyKobeiListBean) result;
                    // Uses the refresh callback rather than onMyKobeiListLoaded so the view can
                    // tell appended pages from the first page.
                    view.onMyKobeiListRefreshed(requestTag, listBean);
                } else {
                    view.onMessage(requestTag);
                }
            }

            @Override
            public void onRequestFail(String requestTag, Throwable throwable) {
                // Rolls back the early increment so a failed page can be requested again with the
                // same number.
                pageIndex--;
                view.onPersonalLoadError();
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void onItemMoved(final String tag, int mode, int carYearId) {
        // Constant string given to requestWithCache together with the return type below.
        String url = "com.ralvadex.libinteraction_qa.fragment.qafragment_getSummaryQuestionList";
        // The anonymous TypeToken subclass keeps the full generic type HttpResult<KobeiListBean>,
        // which erasure would otherwise lose, and hands it to the cache request.
        Type rtnClassType = new TypeToken<HttpResult<KobeiListBean>>() {
        }.getType();
        add(NetRequestHelper.requestWithCache(tag, api.getKobeiListByPage(mode, carYearId, ""), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object result) {
                // Assumes requestWithCache delivers a CacheResult; if the wrapper, its result or
                // its data is null, the view gets onSuccessMessage instead.
                CacheResult<HttpResult<KobeiListBean>> cacheResult = (CacheResult<HttpResult<KobeiListBean>>)result;
                if(cacheResult != null && cacheResult.getResult() != null && cacheResult.getResult().data != null){
                    KobeiListBean bean = cacheResult.getResult().data;
                    // The flag is 0 for a disk result and 1 for any other source. Example: a
                    // cached page is followed by a network page, giving 0 then 1 if both are
                    // delivered.
                    view.onKobeiListPage(requestTag, cacheResult.getFrom() == ResultFrom.Disk ? 0 : 1, bean);
                }else{
                    view.onSuccessMessage(requestTag);
                }
            }

            @Override
            public void onRequestFail(String requestTag, Throwable throwable) {
                view.onSuccessMessage(requestTag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }, url, rtnClassType, CachePolicy.defaultPolicy()));
    }

    @Override
    public void onCommentPosted(final String tag, int mode, int appraiseId, String condition) {
        add(NetRequestHelper.request(tag, api.getKobeiListByPage(mode, appraiseId, condition), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object result) {
                if (result instanceof KobeiListBean) {
                    KobeiListBean bean = (KobeiListBean) result;
                    view.onKobeiListPage(requestTag, 1, bean);
                } else {
                    view.onSuccessMessage(requestTag);
                }
            }

            @Override
            public void onRequestFail(String requestTag, Throwable throwable) {
                view.onSuccessMessage(requestTag);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    @Override
    public void onTimestampUpdated(final String tag, long timestamp, int number, int page) {
        add(NetRequestHelper.request(tag, api.submitEstimate(tag, timestamp,number,page), new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object result) {

            }

            @Override
            public void onRequestFail(String requestTag, Throwable throwable) {

            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        }));
    }

    /**
     * Builds a one-item ad request from the sanitized search key and forwards matching ads to the
     * view under adPosition.
     */
    public void loadAd(final String adPosition, String searchKey) {
        AdRequest adRequest = createAdBean(TextSanitizer.sanitize(searchKey));
        requestAds(new AdCallback() {
            @Override
            public void onAdsLoaded(int msgCode, List<AdBean> adBeanList) {
                // Any message code other than 2000 is ignored, even when ads are present.
                if (msgCode != 2000) {
                    return;
                }
                if (adBeanList != null && adBeanList.size() > 0) {
                    for (int i = 0; i < adBeanList.size(); i++) {
                        AdBean adBean = adBeanList.get(i);
                        // Every ad whose pid matches is forwarded, so several matches produce
                        // several onAdLoaded calls for the same position.
                        if (adBean != null && adBean.getPid() == adPid) {
                            if (isSelected()) {
                                view.onAdLoaded(adPosition,adBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdsFailed(int code, String msg) {
                // Failures are only logged; the view is not notified.
                AdLogUtils.logInfo("third:drarono_guanggao", EvaluationPresenter2.class, "onError", 0L, "广告回调失败" + msg);
            }
        }, adRequest);
    }

    /**
     * Fills the request step by step inside one try block, and an exception stops at that step
     * while the request is still returned. Example: if vtype is not a number, pid and cityId are
     * set, but modelId throws and modelIdText and positionType keep their defaults.
     */
    private AdRequest createAdBean(String vtype) {
        AdRequest adRequest = new AdRequest();
        try {
            adRequest.pid = adPid;
            adRequest.cityId = Integer.valueOf(CityHelper.getCityId());
            adRequest.modelId = Integer.valueOf(vtype);
            adRequest.modelIdText = vtype;
            adRequest.positionType = "car_model";
        } catch (Exception e) {
        }
        return adRequest;
    }

    /**
     * Static helper that wraps a single request in a list for AdManager and passes the callback
     * through unchanged.
     */
    public static void requestAds(final AdCallback callback, final AdRequest adRequest) {
        List<AdRequest> adBeans = new ArrayList<>();
        adBeans.add(adRequest);
        AdManager.getInstance().reportAdsWithTimeout(adBeans, 0, callback);
    }

    @Override
    public boolean isSelected() {
        // False when no view is attached; otherwise defers to the view's own hasSelection.
        return (view != null) && view.hasSelection();
    }

    public void saveConditions(List<ConditionBeen> beenList) {
        // Delegates straight to EvaluationDBUtil; nothing here waits for or reports on the save.
        EvaluationDBUtil.saveConditions(beenList);
    }

    /**
     * Observer for condition rows read back from the database. It appends each row to beenList and
     * notifies the view once, when the size reaches getBatchSize exactly. Fewer rows give no
     * success callback, since onComplete does nothing, and rows after that point are appended
     * without another notification.
     */
    private Observer<ConditionBeen> createConditionObserver(final List<ConditionBeen> beenList, final boolean refresh, final boolean isFrist) {
        return new Observer() {

            @Override
            public void onNext(Object o) {
                handleCondition((ConditionBeen) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            public void handleCondition(ConditionBeen been) {
                beenList.add(been);
                if (beenList.size() == EvaluationDBUtil.getBatchSize()) {
                    // refresh selects the onConditionsLoaded plus onNetworkError pair; otherwise
                    // the first-load flag is passed to onConditionsLoadedWithState, followed by
                    // onLoadSuccess.
                    if (refresh) {
                        view.onConditionsLoaded(beenList);
                        view.onNetworkError();
                    } else {
                        view.onConditionsLoadedWithState(isFrist, beenList);
                        view.onLoadSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Error handling has three cases. With refresh, an empty query gives
                // onLoadMoreComplete and any other error onLoginRequired. Without refresh and not
                // first, an empty query gives onDataEmpty and other errors onScrollTop. On a first
                // load only the empty case is handled, with onDialogDismiss.
                if (refresh) {
                    if (e instanceof EvaluationDBUtil.DBQueryEmptyException) {
                        view.onLoadMoreComplete();
                    } else {
                        view.onLoginRequired();
                    }
                } else if (!isFrist) {
                    if (e instanceof EvaluationDBUtil.DBQueryEmptyException) {
                        view.onDataEmpty();
                    } else {
                        view.onScrollTop();
                    }
                } else {
                    if (e instanceof EvaluationDBUtil.DBQueryEmptyException) {
                        view.onDialogDismiss();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Starts a database-backed condition load with a new empty list. isNextApi becomes the
     * observer's isFrist flag, and refresh picks the view callbacks.
     */
    public void saveAppraise(int tabId, String vtype, String condition, boolean refresh, boolean isNextApi,
                             String lasts, String lasttags, String lastid, TagInfoBean lastTagBean) {
        EvaluationDBUtil.saveAppraise(20, tabId, vtype, condition,
                lasts, lasttags, lastid, lastTagBean, createConditionObserver(new ArrayList<ConditionBeen>(), refresh, isNextApi));
    }

    /**
     * Opens the review-publish screen for vtype. An empty vtype does nothing, and a logged-in user
     * goes straight there. Otherwise the login dialog's result stream is awaited, and login is
     * checked again before opening, so closing the dialog without logging in opens nothing. A null
     * stream or a stream error is ignored.
     */
    public void openPublish(final Activity activity, final CarEvaluationFragment carEvaluationFragment, final String vtype, final String params2) {
        if (TextUtils.isEmpty(vtype)) {
            return;
        }
        if (ModuleRouter.isLoggedIn()) {
            CarPublishAppraiseNewActivity.newIntent(activity, vtype, params2, 0, "");
        } else {
            Observable<Intent> intentObservable = ModuleRouter.showGoLoginDialogResult(activity);
            if (intentObservable != null) {
                intentObservable.subscribe(new PresenterObserver() {
                    @Override
                    public void handleSuccess(Object o) {
                        // Casts the emitted value to the Intent returned from the login flow; only
                        // the fresh login check decides whether the screen opens.
                        handleIntent((Intent) o);
                    }

                    public void handleIntent(Intent intent) {
                        //登录成功，跳转发布页面
                        if (ModuleRouter.isLoggedIn()) {
                            CarPublishAppraiseNewActivity.newIntent(activity, vtype, params2, 0, "");
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {

                    }
                });
            }
        }
    }
}
