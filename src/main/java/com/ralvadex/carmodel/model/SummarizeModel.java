/*
 * Builds and sends the network requests behind the car-series summary pages. Each public method
 * collects its arguments, often into a StringParams map, and passes them with a URL from ApiUrls5
 * to a CarModelApi call on apiService. It then hands the resulting observable, together with
 * reqTag and callback, to ApiClient. Most methods return the Disposable that ApiClient gives back,
 * so the caller can cancel the request. getSummarizeIntroduce and
 * getListByMoreConditionAndMyReviews instead build several observables and pass them to
 * CarModelRequests as one unit. City, location, account and app-version values are read from
 * global helpers at the moment of each call, not stored here.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.CarModelRequests;
import presenter.CityLocator;
import presenter.ParamKeys3;
import presenter.RequestCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralvadex.carmodel.bean.ReducePriceListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Keeps no request state of its own, so one instance can serve every screen; each call is
 * independent apart from the shared cache key used by getHistory.
 */
public class SummarizeModel extends BaseModel<CarModelApi> {
    /**
     * Holds the lazily created shared instance that getsInstance returns.
     */
    public static SummarizeModel sInstance;

    /**
     * Synchronized on the class, so two threads calling it at once still see only one instance
     * created through this path.
     */
    public static synchronized SummarizeModel getsInstance() {
        if (sInstance == null) {
            sInstance = new SummarizeModel();
        }
        return sInstance;
    }

    /**
     * Cache key for the first page of getHistory; it does not depend on the page index, so every
     * cached call writes under the same key.
     */
    public String CACHE_PRAISE = "personal_getPraiseList";

    /**
     * initialize() from BaseModel runs in the constructor, so the model is ready before any
     * request method is called.
     */
    public SummarizeModel() {
        initialize();
    }

    /**
     * Tells BaseModel which Retrofit-style interface to build apiService from; every request below
     * goes through that CarModelApi instance.
     */
    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public Disposable getCarDetAd(String reqTag, String groupName, RequestCallback callback) {
        return ApiClient.request(reqTag, apiService.getResourceByGroup(ApiUrls5.resourceByGroupUrl, groupName), callback);
    }

    public Disposable getRedPacketRain(String reqTag, String uri, RequestCallback callback) {
        return ApiClient.request(reqTag, apiService.getRedPacketRain(ApiUrls5.redPacketRainTimeUrl, uri), callback);
    }

    public Disposable addFootPrint(String reqTag, String bizId, RequestCallback callback) {
        return ApiClient.request(reqTag, apiService.addFootPrint(ApiUrls5.addFootPrintUrl, bizId, 1, 1), callback);
    }

    /**
     * The userName argument is not put into the map; the name sent comes from ModuleRouter when an
     * account service exists.
     */
    public Disposable supportContent(String reqTag, int bizType, int bizId, String userName, int estimate, String postStr, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("bizType", bizType);
        params.put("bizId", bizId);
        // userId stays 0 and currentUserName stays empty unless UserService reports an account
        // service.
        int userId = 0;
        // Without a logged-in account the request is sent anonymously
        String currentUserName = "";
        if (UserService.getAccountService() != null) {
            userId = ModuleRouter.getUserId();
            currentUserName = ModuleRouter.getUserName();
        }
        params.put("userId", userId);
        params.put("userName", currentUserName);
        params.put("client", 3);
        params.put("estimate", estimate);
        // Stamped with the device clock in milliseconds when the request is built, not when it
        // reaches the server.
        params.put("occurTime", System.currentTimeMillis());
        params.put(ParamKeys3.POST_STR, postStr);
        return ApiClient.request(reqTag, apiService.supportContent(ApiUrls5.estimateSetUrl, params.getParams()), callback);
    }

    /**
     * Returns null without sending anything when ensureLogin(activity) reports false, so callers
     * must null-check the Disposable and should not wait on the callback in that case.
     */
    public Disposable concernUser(String reqTag, int authorId, Activity activity, RequestCallback callback) {
        if (!ModuleRouter.ensureLogin(activity)) {
            return null;
        }
        StringParams params = new StringParams();
        params.put(ParamKeys3.AUTHOR_ID, authorId);
        return ApiClient.request(reqTag, apiService.addAttention(ApiUrls5.addAttentionUrl, params.getParams()), callback);
    }

    /**
     * Same login gate as concernUser: a null return means no request was made and the callback
     * will not fire.
     */
    public Disposable unConcernUser(String reqTag, int authorId, Activity activity, RequestCallback callback) {
        if (!ModuleRouter.ensureLogin(activity)) {
            return null;
        }
        StringParams params = new StringParams();
        params.put(ParamKeys3.AUTHOR_ID, authorId);
        return ApiClient.request(reqTag, apiService.cancelAttention(ApiUrls5.cancelAttentionUrl, params.getParams()), callback);
    }

    public Disposable getNcapData(int ncapSerialId, String reqTag, RequestCallback callback) {
        return ApiClient.request(reqTag, apiService.getNcapData(ApiUrls5.ncapDataUrl, ncapSerialId), callback);
    }

    /**
     * Fires three independent requests, for the series summary, radio topics and brand data, each
     * already switched through SchedulerUtils. It leaves combining and delivery to
     * CarModelRequests.combineThree and returns nothing, so this call cannot be cancelled through
     * a Disposable.
     */
    @SuppressLint("CheckResult")
    @NonNull
    public void getSummarizeIntroduce(String serialId, String reqTag, RequestCallback callback) {
        StringParams serialParams = new StringParams();
        // Integer.parseInt throws NumberFormatException if the stored city id is empty or not
        // numeric, which stops the whole call before any request is built.
        serialParams.put("cityId", Integer.parseInt(ServerConfig.getCityId()));
        serialParams.put("serialId", serialId);

        Observable serialCall = apiService.getSerialSummaryInfo(ApiUrls5.serialSummaryInfoUrl, serialParams.getParams())
                .compose(SchedulerUtils.applySchedulers());


        StringParams topicParams = new StringParams();
        topicParams.put("serialId", serialId);
        topicParams.put("pageSize", 3);
        topicParams.put("ver", AppInfo2.getInstance().getVersionName());
        // The topic URL is built by appending a path to appBaseUrl rather than taken from a
        // prebuilt ApiUrls5 constant.
        Observable topicCall = apiService.getRadioTopics(ApiUrls5.appBaseUrl + "/GetRadioTopicBySerialId", topicParams.getParams())
                .compose(SchedulerUtils.applySchedulers());


        StringParams scoreSourceParams = new StringParams();

        scoreSourceParams.put("serialId", serialId);
        scoreSourceParams.put("cityId", Integer.parseInt(ServerConfig.getCityId()));
        scoreSourceParams.put("app_ver", AppInfo2.getInstance().getVersionName());

        Observable scoreSourceCall = apiService.getBrandData(ApiUrls5.brandDataUrl, scoreSourceParams.getParams()).compose(SchedulerUtils.applySchedulers());

        // All three observables share the one reqTag, so tag-based cancellation affects them
        // together.
        CarModelRequests.combineThree(reqTag, serialCall, topicCall, scoreSourceCall, callback);
    }

    /**
     * Returns void, so the Disposable from ApiClient is dropped and the caller can only cancel
     * through reqTag.
     */
    public void checkfavouriteserial(String reqTag, RequestCallback callback, String serialId) {
        ApiClient.request(reqTag, apiService.checkFavouriteSerial(ApiUrls5.checkFavouriteSerialUrl, serialId), callback);
    }

    /**
     * Convenience overload that fixes the second tag to 0 and reorders arguments. For example,
     * (tag, cb, 12, "3", 5, 1, 10) becomes serialId "3", tagId 5, cTagId 0, currentPage 1,
     * pageSize 10, trimId 12.
     */
    public Disposable getListByMoreConditionNoRating(String reqTag, RequestCallback callback, int csId, String serialId,
                                                                   int firstTagId, int currentPage, int pageSize) {
        return getListByMoreConditionNoRating(reqTag, callback, serialId, firstTagId, 0, currentPage, pageSize, csId);
    }

    /**
     * csId is sent under the key trimId; a secondTagId of 0 is what the shorter overload passes
     * when no sub-tag is chosen.
     */
    public Disposable getListByMoreConditionNoRating(String reqTag, RequestCallback callback, String serialId,
                                                                   int firstTagId, int secondTagId, int currentPage, int pageSize, int csId) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("tagId", firstTagId);
        params.put("cTagId", secondTagId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("trimId", csId);
        return ApiClient.request(reqTag, apiService.getReviewList(ApiUrls5.reviewListUrl, params.getParams()), callback);
    }

    /**
     * Pairs the user's own reviews with one page of the filtered review list and hands both
     * observables to combineTwo, so the page size here is fixed at 10 whatever the caller shows.
     */
    public void getListByMoreConditionAndMyReviews(String reqTag, RequestCallback callback, String serialId,
                                                               int tagId, int currentPage, String userId, int csId) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("userId", userId);
        Observable myReview = apiService.getUserReviews(ApiUrls5.userReviewsUrl, params.getParams()).compose(SchedulerUtils.applySchedulers());
        StringParams params2 = new StringParams();
        params2.put("serialId", serialId);
        params2.put("tagId", tagId);
        params2.put("currentPage", currentPage);
        params2.put("pageSize", 10);
        params2.put("trimId", csId);
        Observable listcondition = apiService.getReviewList(ApiUrls5.reviewListUrl, params2.getParams()).compose(SchedulerUtils.applySchedulers());
        CarModelRequests.combineTwo(reqTag, myReview, listcondition, callback);
    }

    /**
     * reviewId is sent under the userId key, which matches the userId slot of
     * getListByMoreConditionAndMyReviews.
     */
    public Disposable getMyReviews(String reqTag, RequestCallback callback, String serialId, String reviewId) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("userId", reviewId);
        return ApiClient.request(reqTag, apiService.getUserReviews(ApiUrls5.userReviewsUrl, params.getParams()), callback);
    }

    public Disposable getRating(String reqTag, RequestCallback callback, String serialId) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        // Unlike most single requests here, this observable is composed with applySchedulers
        // before it reaches ApiClient.
        return ApiClient.request(reqTag, apiService.getRating(ApiUrls5.carRatingUrl, params.getParams()).compose(SchedulerUtils.applySchedulers()), callback);
    }

    /**
     * First-page load: with networkFirst the network result is used when available, and the cache
     * stored under CACHE_PRAISE is the fallback. Later pages go through getHistoryLoadmore, which
     * bypasses the cache.
     */
    public Disposable getHistory(String reqTag, RequestCallback callback, int pageIndex) {
        StringParams params = new StringParams();
        params.put(ParamKeys3.PAGE_INDEX, pageIndex);
        params.put("pageSize", 20);
        // The anonymous TypeToken subclass keeps the generic HttpResult<KobeiListBean> type at
        // runtime, so cached JSON can be turned back into the right bean.
        Type type = new TypeToken<HttpResult<KobeiListBean>>() {
        }.getType();
        return ApiClient.requestWithCache(reqTag, apiService.getReviewFootprint(ApiUrls5.reviewFootprintUrl, params.getParams())
                        .compose(SchedulerUtils.applySchedulers()), callback,
                CACHE_PRAISE, type, CachePolicy.networkFirst());
    }

    /**
     * Sends a dealer enquiry. ServerConfig's city id goes under cityId, while the caller's cityId
     * goes under ENQUIRY_CITY_ID, so the two may differ.
     */
    public Disposable saveDefaultDealerEnquiry(String reqTag, String serialId, String userName, String mobile, String source, String cityId, String carId, String param, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("platFormId", 6);
        params.put(ParamKeys3.ENQUIRY_TYPE, 1);
        params.put("cityId", ServerConfig.getCityId());
        params.put("csId", serialId);
        // Mobile number and name are passed through CryptoUtils.encrypt before they go into the
        // map; the other fields are sent as given.
        params.put("mobile", CryptoUtils.encrypt(mobile, "ENCRYPT_KEY_PLACEHOLDER"));
        params.put("name", CryptoUtils.encrypt(userName, "ENCRYPT_KEY_PLACEHOLDER"));
        params.put(ParamKeys3.SOURCE, source);
        params.put(ParamKeys3.ENQUIRY_CITY_ID, cityId);
        params.put(ParamKeys3.ENQUIRY_CAR_ID, carId);
        params.put(ParamKeys3.ENQUIRY_PARAM, param);
        params.put("longitude", CityLocator.getLongitude());
        params.put("latitude", CityLocator.getLatitude());
        // Reads the last stored location city id, or an empty string if none was saved.
        params.put(ParamKeys3.LOCATION_CITY_ID, CacheManager.getInstance().getString("location_city_id", ""));
        // HAS_LOCATION is 1 only when CityLocator has non-empty location info and 0 otherwise, for
        // example when location lookup has not produced anything yet.
        boolean longTitude = !TextUtils.isEmpty(CityLocator.getLocationInfo());
        params.put(ParamKeys3.HAS_LOCATION, longTitude ? 1 : 0);
        return ApiClient.request(reqTag, apiService.saveDefaultDealerEnquiry(ApiUrls5.saveDefaultDealerEnquiryUrl, params.getParams()), callback);
    }

    /**
     * Same footprint request as getHistory, but with no cache read or write, for pages after the
     * first.
     */
    public Disposable getHistoryLoadmore(String reqTag, RequestCallback callback, int pageIndex) {
        StringParams params = new StringParams();
        params.put(ParamKeys3.PAGE_INDEX, pageIndex);
        params.put("pageSize", 20);
        return ApiClient.request(reqTag, apiService.getReviewFootprint(ApiUrls5.reviewFootprintUrl, params.getParams()).compose(SchedulerUtils.applySchedulers()), callback);
    }

    public Disposable getCarScoreList(String reqTag, RequestCallback callback, String serialId) {
        StringParams params = new StringParams();
        // serialId must be numeric text; a non-number throws NumberFormatException before any
        // request is made.
        params.put("serialId", Integer.parseInt(serialId));
        return ApiClient.request(reqTag, apiService.getSerialRatingSort(ApiUrls5.serialRatingSortUrl, params.getParams()).compose(SchedulerUtils.applySchedulers()), callback);
    }

    /**
     * Reuses the resource-by-group URL with the fixed group name "dianping" and the app version.
     */
    public Disposable getCarScoreSource(String reqTag, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("groupname", "dianping");
        params.put("AppVer", AppInfo2.getInstance().getVersionName());
        return ApiClient.request(reqTag, apiService.getScoreSource(ApiUrls5.resourceByGroupUrl, params.getParams()).compose(SchedulerUtils.applySchedulers()), callback);
    }

    /**
     * Only the app version is sent; the reviewId argument is not put into the map.
     */
    public Disposable getMyApply(String reqTag, RequestCallback callback, String reviewId) {
        StringParams params = new StringParams();
        params.put("ver", AppInfo2.getInstance().getVersionName());
        return ApiClient.request(reqTag, apiService.getMyApply(ApiUrls5.myApplyUrl, params.getParams()).compose(SchedulerUtils.applySchedulers()), callback);
    }

    public Disposable getUserTopicList(String reqTag, RequestCallback callback, String userId, int pageSize) {
        StringParams params = new StringParams();
        params.put("userId", userId);
        params.put("pageSize", pageSize);
        params.put("ver", AppInfo2.getInstance().getVersionName());
        return ApiClient.request(reqTag, apiService.getUserTopicList(ApiUrls5.userTopicListUrl, params.getParams()), callback);
    }

    /**
     * The caller supplies both the full request path, passed as reviewId, and the parameter map,
     * so nothing is added here.
     */
    public Disposable getCsInfo(String reqTag, String reviewId, StringParams params, RequestCallback callback) {
        return ApiClient.request(reqTag, apiService.getCsInfo(reviewId, params.getParams()), callback);
    }

    /**
     * The price argument is sent as carId, and maxPage as pageIndex.
     */
    public Disposable getCarSerialPriceOffInfoListNew(String reqTag, String cityId, String serialId, String price, int maxPage, int size, RequestCallback callback, boolean isUpFresh, String source) {
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("serialId", serialId);
        params.put("carId", price);
        params.put("pageIndex", maxPage);
        params.put("pageSize", size);
        params.put(ParamKeys3.PRICE_OFF_SOURCE, source);
        Type type = new TypeToken<HttpResult<ReducePriceListBean>>() {
        }.getType();
        // The cache key is built from the URL plus every parameter, so each city, series, car,
        // page and source combination is cached on its own. isUpFresh chooses networkFirst, as for
        // pull-to-refresh; otherwise cacheFirst serves a stored page when one exists.
        return ApiClient.requestWithCache(reqTag, apiService.getPriceOffList(ApiUrls5.cutPriceListUrl, params.getParams()), callback, CacheKeyBuilder.build(ApiUrls5.cutPriceListUrl, params.getParams()), type, isUpFresh ? CachePolicy.networkFirst() : CachePolicy.cacheFirst());
    }

    /**
     * Sends the caller's map unchanged, so all required keys must already be present.
     */
    public Disposable get_like_info(String reqTag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(reqTag, apiService.getLikeInfo(ApiUrls5.enquiryLikeInfoUrl, params), callback);
    }

    public Disposable getSerialPrices(String reqTag, String cityId, String serialId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("serialId", serialId);
        return ApiClient.request(reqTag, apiService.getSerialPrices(ApiUrls5.serialPricesUrl, params.getParams()), callback);
    }

    public Disposable getSerialPricesByCarInfo(String reqTag, String cityId, String serialId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        params.put("serialId", serialId);
        return ApiClient.request(reqTag, apiService.getSerialPricesByCarInfo(ApiUrls5.serialPricesV2Url, params.getParams()), callback);
    }

    public Disposable getYichehuiEnquiry(String reqTag, String serialId, String price, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("cityId", ServerConfig.getCityId());
        params.put("serialId", serialId);
        params.put("carId", price);
        return ApiClient.request(reqTag, apiService.getYichehuiEnquiry(ApiUrls5.yichehuiEnquiryUrl, params.getParams()), callback);
    }

    /**
     * The city comes from CityLocator here, not from ServerConfig as in getYichehuiEnquiry, so the
     * two can target different cities.
     */
    public Disposable getSerialMinPrice(String reqTag, String serialId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", CityLocator.getCityId());
        return ApiClient.request(reqTag, apiService.getSerialMinPrice(ApiUrls5.minPriceButtonUrl, params.getParams()), callback);
    }

    /**
     * Uses the located city as well; carId narrows the lookup to one car within the series.
     */
    public Disposable getWishConfigEntrance(String reqTag, String serialId, String carId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", CityLocator.getCityId());
        params.put("carId", carId);
        return ApiClient.request(reqTag, apiService.getWishConfigEntrance(ApiUrls5.customConfigUrl, params.getParams()), callback);
    }

}
