/*
 * Runs network requests given as RxJava Observables of HttpResult and reports each outcome to a
 * RequestCallback under a request key chosen by the caller. Each public method first tells a live
 * callback that the request has started and then subscribes. The methods that take several
 * requests sort each successful payload by its runtime type into a fresh holder bean that belongs
 * to that one subscription. When the stream ends, or on its first error, the holder goes on as a
 * success if the sections that method requires arrived; otherwise failure is reported. So a batch
 * that partly failed can still count as a success. The introduce-tab path also reads and writes a
 * disk cache of its summary bean, under a key built from the carListInfoNew string and the series
 * parameters.
 */
package presenter;

import android.support.annotation.NonNull;

import com.ralvadex.carmodel.bean.CarInfoAndSerialInfo;
import com.ralvadex.carmodel.bean.CarModelBuyAllInfoBean;
import com.ralvadex.carmodel.bean.CarModelSummarizeBean;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.ralvadex.carmodel.bean.CarSummaryBuyHeadResponseBean;
import com.ralvadex.carmodel.bean.MyKobeiAndKobeiList;
import com.ralvadex.carmodel.bean.UsedCarListBean;
import com.ralvadex.carmodel.bean.VideoInstrutionListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.AduitAndConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarSummarizeInfoAll;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.CarSummarizeIntroduce;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.DiscussBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ListbyMoreConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyApplybyMoreConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingAndConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;
import com.ralvadex.carmodel.bean.multi_type.IntroduceTabForumResponseBean;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The class holds only static methods, and each call keeps its state in its own anonymous Observer
 * or lambdas. Concurrent calls therefore share no holder bean.
 */
@NBSInstrumented
public class CarModelRequests {
    /**
     * Both requests run side by side and their successful payloads land in one
     * AduitAndConditionBeen, and either of its two sections is enough for success.
     * Observable.merge ends at the first error and drops the other source, so a section that had
     * already arrived is still handed on from onError.
     */
    public static void combineTwo(String requestKey, io.reactivex.Observable req1, io.reactivex.Observable req2, RequestCallback callback) {
        // The start is announced before subscribing, so a live callback sees onRequestStart for
        // this key before any success or failure.
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        io.reactivex.Observable.merge(req1, req2).subscribe(new Observer() {
            private AduitAndConditionBeen condition;
            private HttpResult<? extends IBaseBean> lastResult;

            @Override
            public void onSubscribe(Disposable d) {
                // The holder is created here, before any item can arrive, so onNext, onError and
                // onComplete always work on the holder made for this subscription.
                condition = new AduitAndConditionBeen();
            }

            @Override
            public void onNext(Object result) {
                // The raw Observer receives Object, and each item is taken to be an HttpResult
                // whose data is an IBaseBean.
                handleResult((HttpResult<? extends IBaseBean>) result);
            }

            public void handleResult(HttpResult<? extends IBaseBean> o) {
                // The result is recorded even when it is unsuccessful, so onComplete can build its
                // failure from the last answer received. With two sources, that is the one that
                // arrived second.
                lastResult = o;
                // Only results whose status equals SUCC_STATE fill the holder, and a successful
                // payload of any other type is ignored.
                if (o != null && o.status == HttpResult.SUCC_STATE) {
                    if (o.data instanceof MyApplybyMoreConditionBeen) {
                        condition.myApplybyMoreConditionBeen = (MyApplybyMoreConditionBeen) o.data;
                    } else if (o.data instanceof ListbyMoreConditionBeen) {
                        condition.listbyMoreConditionBeen = (ListbyMoreConditionBeen) o.data;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(e);
                // The callback is checked again at the end because it may have stopped receiving
                // while the requests ran. A callback that can no longer receive gets nothing, even
                // though the error is still logged.
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // Partial success: if either section arrived before the error, the error is only
                // logged and the holder is delivered as a success.
                if (condition.myApplybyMoreConditionBeen != null || condition.listbyMoreConditionBeen != null) {
                    callback.onRequestSuccess(requestKey, condition);
                } else {
                    callback.onRequestFail(requestKey, e);
                }
            }

            @Override
            public void onComplete() {
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // The outcome depends on the holder, not on the statuses. One successful section
                // plus one failed answer still counts as success.
                if (condition.myApplybyMoreConditionBeen != null || condition.listbyMoreConditionBeen != null) {
                    callback.onRequestSuccess(requestKey, condition);
                } else {
                    // No section arrived, so the failure is rebuilt from the last result: its
                    // message, its status, and the whole result serialized with the shared Gson
                    // instance.
                    callback.onRequestFail(requestKey, new YCCallAdapter.APIRuntimeError(lastResult.message, lastResult.status, NBSGsonInstrumentation.toJson(GsonHolder.getGson(), lastResult)));
                }
            }
        });
    }

    /**
     * Same pattern as combineTwo, but the holder is RatingAndConditionBeen.
     */
    public static void subscribeRatingAndCondition(String requestKey, io.reactivex.Observable req1, io.reactivex.Observable req2, RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        // The two sources are merged as in combineTwo, so the results are taken in arrival order.
        io.reactivex.Observable.merge(req1, req2).subscribe(new Observer() {
            private RatingAndConditionBeen condition;
            private HttpResult<? extends IBaseBean> lastResult;

            @Override
            public void onSubscribe(Disposable d) {
                // A fresh RatingAndConditionBeen is made per subscription, before any result can
                // be stored in it.
                condition = new RatingAndConditionBeen();
            }

            @Override
            public void onNext(Object result) {
                handleResult((HttpResult<? extends IBaseBean>) result);
            }

            public void handleResult(HttpResult<? extends IBaseBean> o) {
                lastResult = o;
                if (o != null && o.status == HttpResult.SUCC_STATE) {
                    if (o.data instanceof RatingBeen) {
                        condition.ratingBeen = (RatingBeen) o.data;
                    } else if (o.data instanceof ListbyMoreConditionBeen) {
                        condition.listbyMoreConditionBeen = (ListbyMoreConditionBeen) o.data;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(e);
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // On this error path only the rating is enough. A condition list that arrived
                // alone still leads to failure with e.
                if (condition.ratingBeen != null) {
                    callback.onRequestSuccess(requestKey, condition);
                } else {
                    callback.onRequestFail(requestKey, e);
                }
            }

            @Override
            public void onComplete() {
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // At normal completion either section is enough for success.
                if (condition.ratingBeen != null || condition.listbyMoreConditionBeen != null) {
                    callback.onRequestSuccess(requestKey, condition);
                } else {
                    // Reached only when neither the rating nor the condition list arrived. The
                    // error carries the last result's message, status and JSON form.
                    callback.onRequestFail(requestKey, new YCCallAdapter.APIRuntimeError(lastResult.message, lastResult.status, NBSGsonInstrumentation.toJson(GsonHolder.getGson(), lastResult)));
                }
            }
        });
    }

    /**
     * Combines a car list and serial info into CarInfoAndSerialInfo through merge, so results are
     * taken in arrival order rather than paired one to one. Success depends on the car list alone;
     * serial info is optional.
     */
    public static void zipRequest(String requestKey, io.reactivex.Observable req1, io.reactivex.Observable req2, RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        io.reactivex.Observable.merge(req1, req2).subscribe(new Observer() {
            private CarInfoAndSerialInfo info;
            // Holds whichever answer arrived last, successful or not, for the failure report in
            // onComplete.
            private HttpResult<? extends IBaseBean> lastResult;

            @Override
            public void onSubscribe(Disposable d) {
                info = new CarInfoAndSerialInfo();
            }

            @Override
            public void onNext(Object result) {
                handleResult((HttpResult<? extends IBaseBean>) result);
            }

            public void handleResult(HttpResult<? extends IBaseBean> o) {
                lastResult = o;
                if (o != null && o.status == HttpResult.SUCC_STATE) {
                    // A successful SerialInfo payload fills serialInfo. Any other non-null
                    // successful payload is taken to be the car list and cast to List.
                    if (o.data instanceof SerialInfo) {
                        info.serialInfo = (SerialInfo) o.data;
                    } else if (o.data != null) {
                        info.carInfo = (List) o.data;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(e);
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // The car list decides the outcome: without it the error is passed on, and with it
                // the holder is delivered even if serial info is missing.
                if (info.carInfo == null) {
                    callback.onRequestFail(requestKey, e);
                } else {
                    callback.onRequestSuccess(requestKey, info);
                }
            }

            @Override
            public void onComplete() {
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // At completion, too, only the car list is checked. Serial info that arrived alone
                // ends in failure, built from the last result.
                if (info.carInfo != null) {
                    callback.onRequestSuccess(requestKey, info);
                } else {
                    callback.onRequestFail(requestKey, new YCCallAdapter.APIRuntimeError(lastResult.message, lastResult.status, NBSGsonInstrumentation.toJson(GsonHolder.getGson(), lastResult)));
                }
            }
        });
    }

    /**
     * Three requests are merged into one CarSummarizeInfoAll. Payloads are routed by type, not by
     * argument position, and only the introduce bean is required for success.
     */
    public static void combineThree(String requestKey, io.reactivex.Observable original, io.reactivex.Observable singleMoreBean, io.reactivex.Observable listCarPrice, RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        io.reactivex.Observable.merge(original, singleMoreBean, listCarPrice).subscribe(new Observer() {
            private CarSummarizeInfoAll summaryInfo;
            private HttpResult<? extends IBaseBean> lastResult;

            @Override
            public void onSubscribe(Disposable d) {
                // A fresh CarSummarizeInfoAll is made per subscription, so repeated calls never
                // mix sections.
                summaryInfo = new CarSummarizeInfoAll();
            }

            @Override
            public void onNext(Object result) {
                handleResult((HttpResult<? extends IBaseBean>) result);
            }

            public void handleResult(HttpResult<? extends IBaseBean> o) {
                lastResult = o;
                if (o != null && o.status == HttpResult.SUCC_STATE) {
                    // The instanceof checks are separate rather than else-if, and the List check
                    // sits outside the null test. A null payload fails every instanceof, so it
                    // changes nothing.
                    if (o.data != null) {
                        IBaseBean info = o.data;
                        if (info instanceof CarSummarizeIntroduce) {
                            summaryInfo.mCarSummarizeIntroduce = (CarSummarizeIntroduce) info;
                        }
                        if (info instanceof DiscussBeen) {
                            summaryInfo.mDiscussBeen = (DiscussBeen) info;
                        }
                    }

                    if (o.data instanceof List) {
                        // A successful list payload of any element type becomes carPriceLists. If
                        // more than one list arrives, the last one wins.
                        summaryInfo.carPriceLists = (List) o.data;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(e);
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // Only the introduce bean decides the outcome. Discussion and price lists alone
                // are not enough, and the error is passed on.
                if (summaryInfo.mCarSummarizeIntroduce == null) {
                    callback.onRequestFail(requestKey, e);
                } else {
                    callback.onRequestSuccess(requestKey, summaryInfo);
                }
            }

            @Override
            public void onComplete() {
                if (!isCallbackAlive(callback)) {
                    return;
                }
                if (summaryInfo.mCarSummarizeIntroduce != null) {
                    callback.onRequestSuccess(requestKey, summaryInfo);
                } else {
                    callback.onRequestFail(requestKey, new YCCallAdapter.APIRuntimeError(lastResult.message, lastResult.status, NBSGsonInstrumentation.toJson(GsonHolder.getGson(), lastResult)));
                }
            }
        });
    }

    /**
     * Gate for every callback call: a null callback, or one whose canReceive returns false,
     * receives nothing. The subscriptions are not disposed here, so the requests keep running
     * anyway.
     */
    private static boolean isCallbackAlive(RequestCallback callback) {
        return callback != null && callback.canReceive();
    }

    /**
     * Single-request path. It returns the Disposable so the caller can cancel it, while the two-
     * and three-request methods keep their subscription to themselves.
     */
    public static <T> Disposable subscribeResult(String requestKey, io.reactivex.Observable<HttpResult<T>> call, RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        // SchedulerUtils.applySchedulers is composed here and only here. The other methods
        // subscribe to their sources as they are given.
        return subscribeResultWithCallback(requestKey, callback, call.compose(SchedulerUtils.applySchedulers()));
    }

    @NonNull
    private static <T> Disposable subscribeResultWithCallback(final String requestKey, final RequestCallback callback, io.reactivex.Observable<HttpResult<T>> call) {
        return call.subscribe(result -> {
            if (!isCallbackAlive(callback)) {
                return;
            }
            // Success here is any positive status, not equality with SUCC_STATE as in the other
            // methods. For example, status 1 or 2 succeeds, while 0 or -1 fails with an
            // APIRuntimeError built from the result. The whole HttpResult, not just its data, goes
            // to onRequestSuccess.
            if (result.status > 0) {
                callback.onRequestSuccess(requestKey, result);
            } else {
                callback.onRequestFail(requestKey, new YCCallAdapter.APIRuntimeError(result.message, result.status, NBSGsonInstrumentation.toJson(GsonHolder.getGson(), result)));
            }
        }, e -> {
            YLog.e(e);
            if (!isCallbackAlive(callback)) {
                return;
            }
            // Transport and parsing errors reach the callback unchanged, after logging.
            callback.onRequestFail(requestKey, e);
        });
    }

    /**
     * Merges a buy-page head and a nearby vendor list into CarModelBuyAllInfoBean, and either part
     * alone counts as success.
     */
    public static void combineRequest(String requestKey, io.reactivex.Observable<HttpResult<CarSummaryBuyHeadResponseBean>> original, io.reactivex.Observable<HttpResult<CarSerialVendorListResponseBean>> singleMoreBean, RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        // The raw merge ignores the generic types, and each item is treated as a raw HttpResult.
        io.reactivex.Observable.merge(original, singleMoreBean).subscribe(new Observer() {
            private CarModelBuyAllInfoBean buyAllInfo;
            private HttpResult lastResult;

            @Override
            public void onSubscribe(Disposable d) {
                buyAllInfo = new CarModelBuyAllInfoBean();
            }

            @Override
            public void onNext(Object result) {
                handleResult((HttpResult) result);
            }

            public void handleResult(HttpResult o) {
                lastResult = o;
                if (o != null && o.status == HttpResult.SUCC_STATE) {
                    // A successful head payload goes to headResponseBean. Every other non-null
                    // successful payload is cast to the vendor list type, which the parameter
                    // types leave as the only other kind.
                    if (o.data instanceof CarSummaryBuyHeadResponseBean) {
                        CarSummaryBuyHeadResponseBean buyBeen = (CarSummaryBuyHeadResponseBean) o.data;
                        buyAllInfo.headResponseBean = buyBeen;
                    } else if (o.data != null) {
                        CarSerialVendorListResponseBean nearVendorList = (CarSerialVendorListResponseBean) o.data;
                        buyAllInfo.NearVendorList = nearVendorList;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(e);
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // The nested checks come down to this: fail with e only when neither the vendor
                // list nor the head arrived before the error.
                if (buyAllInfo.NearVendorList == null) {
                    if (buyAllInfo.headResponseBean == null) {
                        callback.onRequestFail(requestKey, e);
                    } else {
                        callback.onRequestSuccess(requestKey, buyAllInfo);
                    }
                } else {
                    callback.onRequestSuccess(requestKey, buyAllInfo);
                }
            }

            @Override
            public void onComplete() {
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // Both branches deliver the same holder. The vendor list is checked first, but the
                // head alone is also enough.
                if (buyAllInfo.NearVendorList != null) {
                    callback.onRequestSuccess(requestKey, buyAllInfo);
                } else if (buyAllInfo.headResponseBean != null) {
                    callback.onRequestSuccess(requestKey, buyAllInfo);
                } else {
                    // Reached only when neither part arrived, and the error is built from the last
                    // result received.
                    callback.onRequestFail(requestKey, new YCCallAdapter.APIRuntimeError(lastResult.message, lastResult.status, NBSGsonInstrumentation.toJson(GsonHolder.getGson(), lastResult)));
                }
            }
        });
    }

    /**
     * Eight section requests, asked at once, feed one shared CarModelSummarizeBean. The callback is
     * called once per answered section, in argument order, with the same accumulating instance each
     * time; a failed section's error is reported after all the others. A digit appended to
     * requestKey names the section handed on. For example, a vendor list under requestKey "s" is
     * delivered as "s2".
     */
    public static Disposable mergeIntroduceData(String requestKey, io.reactivex.Observable<HttpResult<List<CarStyleSummaryBean>>> oto,
                                                      io.reactivex.Observable<HttpResult<CarSerialVendorListResponseBean>> otn,
                                                      io.reactivex.Observable<HttpResult<IntroduceTabForumResponseBean>> tt,
                                                      io.reactivex.Observable<HttpResult<KobeiListBean>> tjth,
                                                      io.reactivex.Observable<HttpResult<QuestionListBean>> thf,
                                                      io.reactivex.Observable<HttpResult<VideoInstrutionListBean>> tsef,
                                                      io.reactivex.Observable<HttpResult<CarModelSummarizeBean>> tthe,
                                                      io.reactivex.Observable<HttpResult<UsedCarListBean>> tseven, RequestCallback callback,
                                                      final String carListInfoNew, final StringParams seriesId) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        // The cache read starts before the network subscription. A hit goes out under requestKey
        // plus INIT_CAR_CACHE, and nothing here orders it against the network sections.
        loadCachedSummary(callback, carListInfoNew, seriesId, requestKey);

        // concatArrayEagerDelayError subscribes to all eight sources at once but re-emits their
        // results in argument order. It holds any error until every source has finished, which
        // lets earlier sections reach the callback before a later failure.
        final io.reactivex.Observable<HttpResult> tOne = io.reactivex.Observable.concatArrayEagerDelayError(oto, otn, tt, tjth, thf, tsef, tthe, tseven);
        // One bean is shared by every emission and by the final error or completion call. A
        // receiver that keeps the reference sees later sections added to it.
        final CarModelSummarizeBean summarizeBeen = new CarModelSummarizeBean();
        return tOne
                .subscribe(result -> {
                    // The key starts as the bare key. A successful result with null data, or with
                    // a type no branch matches, is handed on under requestKey unchanged.
                    String key = requestKey;
                    if (result != null) {
                        // Null results, and results with any other status, are dropped without a
                        // callback.
                        if (result.status == HttpResult.SUCC_STATE) {
                            if (result.data instanceof List) {
                                List data = (List) result.data;
                                // Only a non-empty list whose first element is a
                                // CarStyleSummaryBean counts as the car list. It is cached at
                                // once, and requestCount is set to 1 to record its arrival. Under
                                // requestKey "s" it is delivered as "s1".
                                if (!data.isEmpty()) {
                                    if (data.get(0) instanceof CarStyleSummaryBean) {
                                        summarizeBeen.setCarListInfoNew(data);
                                        saveSummaryCache(summarizeBeen, carListInfoNew, seriesId);
                                        key += "1";
                                        summarizeBeen.requestCount = 1;
                                    }
                                } else {
                                    // An empty list keeps the 1 suffix only when requestCount is
                                    // already above zero, for instance after a non-empty car list
                                    // set it to 1. Otherwise it goes out under the bare
                                    // requestKey.
                                    int requestCount = summarizeBeen.requestCount;

                                    if (requestCount > 0) {
                                        key += "1";
                                    }
                                }

                            } else if (result.data instanceof CarSerialVendorListResponseBean) {
                                summarizeBeen.setCarSerialVendorListResponseBean((CarSerialVendorListResponseBean) result.data);
                                key += "2";
                            } else if (result.data instanceof IntroduceTabForumResponseBean) {
                                summarizeBeen.setForumListBean((IntroduceTabForumResponseBean) result.data);
                                key += "3";
                            } else if (result.data instanceof KobeiListBean) {
                                summarizeBeen.setKobeiListBean((KobeiListBean) result.data);
                                key += "4";
                            } else if (result.data instanceof QuestionListBean) {
                                summarizeBeen.setQuestionInfo((QuestionListBean) result.data);
                                key += "5";
                            } else if (result.data instanceof VideoInstrutionListBean) {
                                summarizeBeen.setVideoInstrutionListBean((VideoInstrutionListBean) result.data);
                                key += "6";
                            } else if (result.data instanceof CarModelSummarizeBean) {
                                // From this payload only the evaluate and like info are copied
                                // into the shared bean; its other fields are left behind.
                                CarModelSummarizeBean summarizeBean = (CarModelSummarizeBean) result.data;
                                summarizeBeen.setEvaluateInfo(summarizeBean.getEvaluateInfo());
                                summarizeBeen.setLikeInfo(summarizeBean.getLikeInfo());
                                key += "7";
                            } else if (result.data instanceof UsedCarListBean) {
                                summarizeBeen.setUsedCarListBean((UsedCarListBean) result.data);
                                key += "8";
                            }

                            // Checked after the bean has been updated, so a callback that cannot
                            // receive still leaves the bean and the cache filled.
                            if (!isCallbackAlive(callback)) {
                                return;
                            }
                            callback.onRequestSuccess(key, summarizeBeen);
                        }
                    }
                }, e -> {
                    YLog.e(e);
                    if (!isCallbackAlive(callback)) {
                        return;
                    }
                    // Partial success: the error comes after every answered section; if any of
                    // these sections arrived, the error is hidden and the partial bean is
                    // delivered. The used car list and the video instructions are not part of
                    // this check.
                    if (CollectionUtils.isEmpty(summarizeBeen.getCarListInfoNew()) && summarizeBeen.getEvaluateInfo() == null
                            && summarizeBeen.getKobeiListBean() == null && summarizeBeen.getLikeInfo() == null
                            && summarizeBeen.getQuestionInfo() == null && summarizeBeen.getForumListBean() == null
                            && summarizeBeen.getCarSerialVendorListResponseBean() == null) {
                        // None of the counted sections arrived, so the delayed error is passed on
                        // under the bare requestKey, with no section digit.
                        callback.onRequestFail(requestKey, e);
                    } else {
                        // The partial bean goes out under the bare requestKey, after every
                        // numbered delivery that came before it.
                        callback.onRequestSuccess(requestKey, summarizeBeen);
                    }
                }, () -> {
                    if (!isCallbackAlive(callback)) {
                        return;
                    }
                    // At normal completion the final bean goes out once more under the bare
                    // requestKey, after all the numbered deliveries.
                    callback.onRequestSuccess(requestKey, summarizeBeen);
                });
    }

    /**
     * Reads the summary bean that saveSummaryCache stores, under the same key built from
     * carListInfoNew and the series parameters. A hit is handed on still wrapped in its
     * CacheResult, not unwrapped. A hit with null data and any read error give no callback.
     */
    private static void loadCachedSummary(RequestCallback callback, String carListInfoNew, StringParams seriesId, String requestKey) {
        String key = CacheKeyBuilder.buildKey(carListInfoNew, seriesId.getParams());
        RxCacheManager.getInstance().load(key, CarModelSummarizeBean.class).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object o) {
                // The cache delivers an untyped item, which is taken to be the CacheResult.
                CacheResult<Object> result = (CacheResult<Object>) o;
                handleCacheResult(result);
            }

            public void handleCacheResult(CacheResult<Object> result) {
                // Marked as coming from Disk before delivery, so the receiver can tell this copy
                // apart from network results.
                result.setFrom(ResultFrom.Disk);
                // Empty cache entries are skipped, and the callback gate is applied here as well.
                if (result.getData() != null && isCallbackAlive(callback)) {
                    callback.onRequestSuccess(requestKey + "INIT_CAR_CACHE", result);
                }
            }

            @Override
            public void handleError(Throwable e) {
            }
        });
    }

    /**
     * The bean is saved as it stands when the car list arrives. The car list is handed on first,
     * so no other section is stored with it.
     */
    private static void saveSummaryCache(CarModelSummarizeBean summarizeBeen, String carListInfoNew, StringParams seriesId) {
        // Must build the same key as loadCachedSummary, or the next load will miss this entry.
        String key = CacheKeyBuilder.buildKey(carListInfoNew, seriesId.getParams());
        // Fire and forget: the save result is not observed, and the caller does not wait for it.
        RxCacheManager.getInstance().save(key, summarizeBeen).subscribe();
    }

    /**
     * Merges the user's own kobei list and the general kobei list into MyKobeiAndKobeiList. Unlike
     * the other merge methods it keeps no last result, and normal completion always reports
     * success, even when neither list arrived or every answer was unsuccessful.
     */
    public static void subscribeMyKobei(String requestKey, io.reactivex.Observable<HttpResult<MyKobeiListBean>> oto, io.reactivex.Observable<HttpResult<KobeiListBean>> otn, RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestKey);
        }
        io.reactivex.Observable.merge(oto, otn).subscribe(new Observer() {
            private MyKobeiAndKobeiList kobeiList;

            @Override
            public void onSubscribe(Disposable d) {
                // A fresh MyKobeiAndKobeiList is made per subscription. It is what the callback
                // receives, even when it is empty.
                kobeiList = new MyKobeiAndKobeiList();
            }

            @Override
            public void onNext(Object result) {
                handleResult((HttpResult) result);
            }

            public void handleResult(HttpResult o) {
                // Unsuccessful answers are dropped here without a trace, since nothing records
                // them for later.
                if (o != null && o.status == HttpResult.SUCC_STATE) {
                    if (o.data instanceof MyKobeiListBean) {
                        kobeiList.setMyKobeiListBean((MyKobeiListBean) o.data);
                    } else if (o.data instanceof KobeiListBean) {
                        kobeiList.setKobeiListBean((KobeiListBean) o.data);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                YLog.e(e);
                if (!isCallbackAlive(callback)) {
                    return;
                }

                // On error, either list already received is enough to report success. Otherwise
                // the error is passed on.
                if (kobeiList.getKobeiListBean() != null || kobeiList.getMyKobeiListBean() != null) {
                    callback.onRequestSuccess(requestKey, kobeiList);
                } else {
                    callback.onRequestFail(requestKey, e);
                }
            }

            @Override
            public void onComplete() {
                if (!isCallbackAlive(callback)) {
                    return;
                }
                // There is no check on the holder here, so a successful completion with no list
                // set still reaches onRequestSuccess.
                callback.onRequestSuccess(requestKey, kobeiList);
            }
        });
    }
}
