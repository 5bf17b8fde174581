/*
 * Builds ad requests, one per placement id, each tagged with the current city and, for search, a
 * keyword and page number. It then wraps the ad manager's asynchronous callback in an RxJava
 * Observable. Nothing is sent until subscription, each subscription sends a fresh request, and the
 * subscribe step runs on the Android main thread. A response code other than 2000 becomes an
 * APIRuntimeError, while the failure callback is turned into an empty list so subscribers still
 * complete normally. Each outcome records the elapsed time with the app's stats listener.
 */
package com.ralvadex.search.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.CityLocator;

import android.text.TextUtils;

import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AdLoader {
    /**
     * Tag for the log lines written by getAds.
     */
    private static final String logTag = "AdSdk";
    private static final String appKey = "YOUR_AD_APP_KEY";

    /**
     * Each id in ids becomes one AdRequest, in the same order; the resulting list or an error is
     * emitted once per subscription.
     */
    public static Observable<List<AdBean>> getAds(final int... ids) {
        return Observable.create(new ObservableOnSubscribe<List<AdBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<AdBean>> emitter) throws Exception {
                final List<AdRequest> adRequests = new ArrayList<>();
                for (int id : ids) {
                    final AdRequest adRequest = new AdRequest();
                    adRequest.pid = id;
                    // A city id that is not a whole number makes valueOf throw here; RxJava's
                    // create catches exceptions thrown from subscribe and delivers them to
                    // onError.
                    adRequest.cityId = Integer.valueOf(CityLocator.getCityId());
                    adRequests.add(adRequest);
                }
                // Taken just before posting, so the recorded time covers only the wait for the ad
                // manager's callback.
                final long startTime = System.currentTimeMillis();
                AdManager.getInstance().postAds(adRequests, new AdCallback() {
                    @Override
                    public void onSuccess(int code, List<AdBean> list) {
                        final long requestTime = System.currentTimeMillis() - startTime;
                        AppInitializer.statsListener.recordDuration("third:drarono_guanggao", requestTime, "YCAdPlatformUtils::getAd");
                        Logger.log(logTag, "Ad Sdk response code = " + code + " data = " + NBSGsonInstrumentation.toJson(new Gson(), list));
                        // 2000 is the only accepted code; any other code, even when it arrives in
                        // this success callback, is reported as an error carrying the code and the
                        // serialized list.
                        if (code != 2000) {
                            emitter.onError(new YCCallAdapter.APIRuntimeError("ad api getAd onError be called", code, NBSGsonInstrumentation.toJson(new Gson(), list)));
                        } else try {
                            emitter.onNext(list);
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        final long requestTime = System.currentTimeMillis() - startTime;
                        // Failures are recorded through recordTiming while successes use
                        // recordDuration, both under the same metric key and call-site label.
                        AppInitializer.statsListener.recordTiming("third:drarono_guanggao", requestTime, "YCAdPlatformUtils::getAd");
                        Logger.log(logTag, "Ad Sdk response error code = " + i);
                        Logger.log(logTag, "Ad Sdk response error thread = " + Thread.currentThread());
                        // 向调用者返回空数据
                        emitter.onNext(new ArrayList<AdBean>());
                        // Completing after the empty list means subscribers see a normal, empty
                        // result and never receive onError from this callback.
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new list of titles in the same order as ads; null or empty input gives a new empty
     * list rather than null.
     */
    public static List<String> getTitles(List<AdBean> ads) {
        if (CollectionUtils.isEmpty(ads)) {
            return new ArrayList<>();
        }
        List<String> titles = new ArrayList<>(ads.size());
        for (AdBean ad : ads) {
            titles.add(ad.getTitle());
        }
        return titles;
    }

    /**
     * Posts caller-built requests with a caller-supplied callback, with no timing or Rx wrapping.
     * When the list is null or empty, or the callback is null, nothing is sent and the callback is
     * never called.
     */
    public static void requestAds(List<AdRequest> adRequests, AdCallback adCallback) {
        if (adRequests != null && adRequests.size() > 0 && adCallback != null) {
            AdManager.getInstance().postAds(adRequests, adCallback);
        }
    }

    /**
     * Passing "0" as the page means pageNum stays 0, so no request gets a page number set.
     */
    public static Observable<List<AdBean>> getSearchAds(final String keyWord, final int... ids) {
        return getSearchAdsWithId(keyWord, "0", ids);
    }

    /**
     * A pageNumStr that does not parse as an int is printed and treated as 0. For example, "3"
     * sets pageNum 3 on every request, while "0", "-1" or "abc" leave each request's own default.
     */
    public static Observable<List<AdBean>> getSearchAdsWithId(final String keyWord, final String pageNumStr, final int... ids) {
        return Observable.create((ObservableOnSubscribe<List<AdBean>>) emitter -> {
            final List<AdRequest> adRequests = new ArrayList<>();
            int pageNum = 0;
            try {
                pageNum = Integer.parseInt(pageNumStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Every request shares the same city, keyword and page; a null or empty keyword is
            // left unset rather than sent as empty.
            for (int id : ids) {
                final AdRequest adRequest = new AdRequest();
                adRequest.pid = id;
                // A non-numeric city id throws here, as in getAds, and reaches the subscriber as
                // onError.
                adRequest.cityId = Integer.parseInt(CityLocator.getCityId());
                if (!TextUtils.isEmpty(keyWord)) {
                    adRequest.keyword = keyWord;
                }
                if (pageNum > 0){
                    adRequest.pageNum = pageNum;
                }
                adRequests.add(adRequest);
            }
            final long startTime = System.currentTimeMillis();
            AdManager.getInstance().postAds(adRequests, new AdCallback() {
                @Override
                public void onSuccess(int code, List<AdBean> list) {
                    final long requestTime = System.currentTimeMillis() - startTime;
                    AppInitializer.statsListener.recordDuration("third:drarono_guanggao", requestTime, "YCAdPlatformUtils::getSearchResultAd");
                    // Same success rule as getAds, but this path writes no log lines.
                    if (code != 2000) {
                        emitter.onError(new YCCallAdapter.APIRuntimeError("ad api getAd onError be called", code, NBSGsonInstrumentation.toJson(new Gson(), list)));
                    } else try {
                        emitter.onNext(list);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    final long requestTime = System.currentTimeMillis() - startTime;
                    AppInitializer.statsListener.recordTiming("third:drarono_guanggao", requestTime, "YCAdPlatformUtils::getSearchResultAd");

                    // 向调用者返回空数据
                    emitter.onNext(new ArrayList<>());
                    // The failure callback ends in an empty list and completion, matching getAds.
                    emitter.onComplete();
                }
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

}
