/*
 * Builds request parameters for the car-service tool list, inspection, refuel station, order,
 * coupon, banner and promotion endpoints, and sends each request through one shared instance. Most
 * methods fill a ParamsBuilder or HashMap and pass it with an endpoint to mApiService. They then
 * chain cache, scheduler, tag and callback options on HttpClient, and execute returns a Disposable
 * for the caller to dispose. getRefuelingPkgInfo and getWepayParams instead return the
 * unsubscribed Observable, so the caller must subscribe and choose schedulers. Location fields are
 * read from CityHelper at call time, not stored.
 */
package com.ralvadex.carservice.model;

import presenter.CacheKeys;
import presenter.CityHelper;
import presenter.ApiUrls3;
import presenter.CarServiceApi;
import presenter.LoadingCallback;
import presenter.RequestCallback;
import presenter.ParamsBuilder;
import presenter.ResultCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.InspectionBean;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.ralvadex.carservice.bean.RefuelDetailFastResponseBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelDialogConfigBean;
import com.ralvadex.carservice.bean.RefuelExtraBean;
import com.ralvadex.carservice.bean.RefuelOrderBean;
import com.ralvadex.carservice.bean.RefuelOrderResponseBean;
import com.ralvadex.carservice.bean.RefuelPromotionalInfo;
import com.ralvadex.carservice.bean.RefuelingPkgInfo;
import com.ralvadex.carservice.bean.WxpayInfo;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * The type argument CarServiceApi matches the class that setService returns below.
 */
public class FullServiceModel extends CarServiceBaseModel<CarServiceApi> {

    /**
     * Private, so the only instance is the one SingleTonHolder creates. The inherited initialize()
     * runs before getInstance hands the object out.
     */
    private FullServiceModel() {
        initialize();
    }

    /**
     * Holder-class idiom: the JVM creates the instance when SingleTonHolder is first initialized,
     * which is on the first call here. Class initialization is serialized, so every caller gets
     * the same object without explicit locking.
     */
    public static FullServiceModel getInstance() {
        return FullServiceModel.SingleTonHolder.instance;
    }

    /**
     * Returns the service interface class the base model is parameterized with.
     */
    @Override
    protected Class<CarServiceApi> setService() {
        return CarServiceApi.class;
    }

    /**
     * Sends the fixed type "NewAllTools", plat 1 and the running app version, and caches the
     * response under the caller's cacheKey. The TypeToken carries the full generic type
     * HttpResult<List<FullServiceBean>>, which a plain Class object cannot express because of
     * erasure. The request is subscribed on the IO scheduler.
     */
    public Disposable fetchFullService(LoadingCallback<HttpResult<List<FullServiceBean>>> callback, String cacheKey) {
        ParamsBuilder requestParams = new ParamsBuilder();
        requestParams.putString("type", "NewAllTools");
        requestParams.putInt("plat", 1);
        requestParams.putString("appver", AppInfo2.getInstance().getAppVersion());
        return HttpClient.request(mApiService.getFullServiceList(ApiUrls3.USE_CAR_BY_TAGS_URL, requestParams.getParams()))
                .cacheKey(cacheKey)
                .type(new TypeToken<HttpResult<List<FullServiceBean>>>() {
                }.getType())
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .callback(callback)
                .execute();
    }

    /**
     * Sends the same plat and appver pair as fetchFullService, but with no cache key, tag or
     * explicit scheduler.
     */
    public Disposable getInspection(ResultCallback<HttpResult<InspectionBean>> callback) {
        ParamsBuilder params = new ParamsBuilder();
        params.putInt("plat", 1);
        params.putString("appver", AppInfo2.getInstance().getAppVersion());
        return HttpClient.request(mApiService.getInspection(ApiUrls3.INSPECTION_URL, params.getParams()))
                .callback(callback).execute();
    }

    /**
     * stantionId is sent as stationId and oilType as oilCode. The current city's longitude,
     * latitude and name, or a blank name, are added, and the caller's tag is attached to the
     * request.
     */
    public Disposable getRefuelDetail(String tag, String supplierId, String stantionId, String oilType, ResultCallback<HttpResult<RefuelDetailResponseBean>> resultCallback) {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("supplierId", supplierId);
        params.putString("stationId", stantionId);
        params.putString("oilCode", oilType);
        params.putString("longitude", CityHelper.getLongitudeCity());
        params.putString("latitude", CityHelper.getLatitudeCity());
        params.putString("city", CityHelper.getCityNameOrBlank());
        return HttpClient.request(mApiService.getRefuelDetail(ApiUrls3.OIL_STATION_DETAIL_URL, params.getParams()))
                .tag(tag)
                .callback(resultCallback)
                .execute();
    }

    /**
     * Only param is sent to the server; only cacheParam builds the cache key. Two calls whose
     * param differ but whose cacheParam match therefore share one cached entry. The key is
     * computed even when useCache is false, and in that case the request runs with no cache key,
     * type or IO scheduler.
     */
    public Disposable getRefuelList(String tag, ParamsBuilder param, ResultCallback<HttpResult<RefueListResponseBean>> resultCallback, ParamsBuilder cacheParam, boolean useCache) {
        Observable<HttpResult<RefueListResponseBean>> apiObservable = mApiService.getRefuelList(ApiUrls3.OIL_STATIONS_URL, param.getParams());
        String cacheKey = CacheKeys.getCacheKey(ApiUrls3.OIL_STATIONS_URL, cacheParam);
        if (useCache) {
            return HttpClient.request(apiObservable)
                    .cacheKey(cacheKey)
                    .type(new TypeToken<HttpResult<RefueListResponseBean>>() {
                    }.getType())
                    .subscribeOn(SchedulerProvider.getIoScheduler())
                    .tag(tag)
                    .callback(resultCallback)
                    .execute();
        }
        return HttpClient.request(apiObservable)
                .tag(tag)
                .callback(resultCallback)
                .execute();
    }

    /**
     * Only the endpoint is passed, with no parameters.
     */
    public Disposable getRefuelDialogConfig(ResultCallback<HttpResult<RefuelDialogConfigBean>> resultCallback) {
        return HttpClient.request(mApiService.getRefuelDialogConfig(ApiUrls3.OIL_COUPON_POPUP_CONFIG_URL))
                .callback(resultCallback)
                .execute();
    }

    /**
     * oilTypeId is sent as oilNo, isSubsidiesStation as a boolean, and both prices as the strings
     * given.
     */
    public Disposable getRefuelDetailFastInfo(String tag, String supplierId, String stationPrice, String discountPrice, boolean isSubsidiesStation, String stationId, String oilTypeId, ResultCallback<HttpResult<RefuelDetailFastResponseBean>> resultCallback) {
        ParamsBuilder param = new ParamsBuilder();
        param.putString("supplierId", supplierId);
        param.putString("stationPrice", stationPrice);
        param.putString("discountPrice", discountPrice);
        param.putBoolean("isSubsidiesStation", isSubsidiesStation);

        param.putString("stationId", stationId);
        param.putString("oilNo", oilTypeId);
        return HttpClient.request(mApiService.getRefuelDetailFastResponse("https://mgateway.example/api/benefit/app/v2/oil/station/amounts", param.getParams()))
                .tag(tag)
                .callback(resultCallback)
                .execute();
    }

    /**
     * Sends the same parameters as getRefuelDetailFastInfo plus the chosen amount, all kept as
     * strings. The callback receives a single RefuelDetailFastBean rather than a response wrapper.
     */
    public Disposable getRefuelCompute(String tag, String supplierId, String stationPrice, String discountPrice, String amount, boolean isSubsidiesStation, String stationId, String oilTypeId, ResultCallback<HttpResult<RefuelDetailFastBean>> resultCallback) {
        ParamsBuilder param = new ParamsBuilder();
        param.putString("supplierId", supplierId);
        param.putString("stationPrice", stationPrice);
        param.putString("discountPrice", discountPrice);
        param.putString("amount", amount);
        param.putBoolean("isSubsidiesStation", isSubsidiesStation);

        param.putString("stationId", stationId);
        param.putString("oilNo", oilTypeId);
        return HttpClient.request(mApiService.getRefuelDetailFast("https://mgateway.example/api/benefit/app/v2/oil/station/amount/compute", param.getParams()))
                .tag(tag)
                .callback(resultCallback)
                .execute();
    }

    /**
     * A HashMap is used instead of ParamsBuilder because details holds a List of RefuelOrderBean.
     * Arguments are renamed on the way: isNearby goes to source, amount to originalAmount,
     * totalAmount to subsidyAmount and payAamount to payAmount.
     */
    public Disposable getRefuelOrder(String tag, String supplierId, String isNearby, String amount, String payAamount, String totalAmount, List<RefuelOrderBean> payAmountList,  ResultCallback<HttpResult<RefuelOrderResponseBean>> resultCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierId", supplierId);
        params.put("source", isNearby);
        params.put("originalAmount", amount);
        params.put("details", payAmountList);
        params.put("longitude",CityHelper.getLongitudeCity());
        params.put("latitude",CityHelper.getLatitudeCity());
        params.put("subsidyAmount",totalAmount);
        params.put("payAmount",payAamount);
        return HttpClient.request(mApiService.createRefuelOrder("https://mgateway.example/api/benefit/app/v1/oil/order/save", params))
                .tag(tag)
                .callback(resultCallback)
                .execute();
    }


    /**
     * A non-numeric activerId is caught, its stack trace printed, and activityNo falls back to 0.
     * For example, "345" sends 345 while "12a" sends 0; a null activerId also throws
     * NumberFormatException and sends 0.
     */
    public Observable<HttpResult<RefuelingPkgInfo>> getRefuelingPkgInfo(String activerId,String bannerCode) {
        HashMap<String, Object> map = new HashMap<>();
        long id = 0L;
        try {
            id = Long.parseLong(activerId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        map.put("activityNo", id);
        map.put("bannerCode",bannerCode);
        return mApiService.getRefuelPackageInfo(ApiUrls3.COUPON_PACKAGE_HOME_URL, map);
    }

    /**
     * source is fixed at 1. Nothing is sent until the caller subscribes to the returned
     * Observable.
     */
    public Observable<HttpResult<WxpayInfo>> getWepayParams(long activeId,long skuId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityNo", activeId);
        map.put("stockSkuId",skuId);
        map.put("source",1);
        return mApiService.getWxpayInfo(ApiUrls3.COUPON_PACKAGE_BUY_URL,map);
    }

    /**
     * Unlike the other methods, this goes through ApiClient with a RequestCallback, and the tag is
     * passed first. The code "oli-app" is fixed.
     */
    public Disposable postBanner(RequestCallback resultCallback, String tag) {
        ParamsBuilder param = new ParamsBuilder();
        param.putString("code","oli-app");
        return ApiClient.request(tag, mApiService.postRefuelAction(ApiUrls3.BENEFIT_BANNER_URL, param.getParams()), resultCallback);
    }


    /**
     * Uses getLocationCityName, not the getCityNameOrBlank used in getRefuelDetail, together with
     * the same fixed code as postBanner.
     */
    public Disposable fetchRefuelExtra(ResultCallback<HttpResult<RefuelExtraBean>> resultCallback) {
        ParamsBuilder param = new ParamsBuilder();
        param.putString("city", CityHelper.getLocationCityName());
        param.putString("code", "oli-app");
        return HttpClient.request(mApiService.getRefuelExtra(ApiUrls3.OIL_ADVERT_LIST_URL, param.getParams()))
                .callback(resultCallback)
                .execute();
    }

    /**
     * Shares postRefuelAction with postBanner but targets a different endpoint; date is passed
     * unchanged as reserveDate.
     */
    public Disposable detainSubscribe(String date, ResultCallback<HttpResult<Object>> resultCallback) {
        ParamsBuilder param = new ParamsBuilder();
        param.putString("reserveDate", date);
        return HttpClient.request(mApiService.postRefuelAction(ApiUrls3.OIL_DETAIN_SUBSCRIBE_URL, param.getParams()))
                .callback(resultCallback)
                .execute();
    }

    /**
     * Paging values go out exactly as given, under current and size, and benefitIds is put as the
     * List itself. Every call carries the same fixed tag "getCouponList".
     */
    public Disposable getCoupon(int pageIndex, int pageSize,int status,List<Integer> benefitIds,ResultCallback<HttpResult<CouponInfo>> resultCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", pageIndex);
        map.put("size", pageSize);
        map.put("status", status);
        map.put("benefitIds", benefitIds);
        return HttpClient.request(mApiService.submitCouponInfo(ApiUrls3.COUPON_HISTORY_URL,map))
                .callback(resultCallback)
                .tag("getCouponList")
                .execute();
    }

    /**
     * Carries no parameters and the fixed tag "getPromotionnalInfo".
     */
    public Disposable getPromotionalInfo(ResultCallback<HttpResult<RefuelPromotionalInfo>> resultCallback){
        return HttpClient.request(mApiService.getRefuelPromotionalInfo(ApiUrls3.PROMOTIONAL_INFO_URL))
                .callback(resultCallback)
                .tag("getPromotionnalInfo")
                .execute();
    }

    /**
     * Not initialized until getInstance first reads instance, so the model is built on first use.
     */
    private static class SingleTonHolder {
        private final static FullServiceModel instance = new FullServiceModel();
    }
}
