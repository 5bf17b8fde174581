/*
 * Singleton model that turns price-inquiry, vendor, similar-car and launch-reminder calls into
 * CarApi requests. Each public method builds a call on apiService with an ApiPaths constant, then
 * hands it, with the caller's tag and callback, to RequestHelper.execute and returns the
 * Disposable that comes back. getVendorListByLocation is the only method that assembles its own
 * parameters, adding the device coordinates from LocationHelper. Callers reach all methods through
 * getsInstance, which creates the single instance lazily.
 */
package com.ralvadex.carmodel.model;

import common.CarApi;
import common.ApiPaths;
import presenter.RequestKeys;
import presenter.LocationHelper;
import common.RequestHelper;
import common.ResponseCallback;

import com.ralvadex.carmodel.utils.RequestParams;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PriceAskModel extends BaseCarModel<CarApi> {

    /**
     * Runs BaseCarModel.initialize; because of the singleton getter this happens only for the
     * shared instance.
     */
    private PriceAskModel() {
        initialize();
    }

    private static PriceAskModel sInstance;

    /**
     * Synchronized so that two threads making the first call at once cannot create two instances;
     * every later call returns the cached one.
     */
    public static synchronized PriceAskModel getsInstance() {
        if (sInstance == null) {
            sInstance = new PriceAskModel();
        }
        return sInstance;
    }

    /**
     * Supplies CarApi.class to BaseCarModel as the service type.
     */
    @Override
    protected Class<CarApi> setService() {
        return CarApi.class;
    }


    public Disposable getCarInfo(String tag, String carId, String cityId, ResponseCallback callback) {
        return RequestHelper.execute(tag, null, callback);
    }

    /**
     * 取商家列表
     */

    public Disposable getVendorList(String tag, String carId, String cityId, ResponseCallback callback) {
        return RequestHelper.execute(tag, apiService.getVendorList(ApiPaths.VENDOR_LIST, carId, cityId), callback);
    }

    /**
     * 其它了解
     *
     * @param tag      请求tag
     * @param params   请求参数
     * @param callback 响应回调
     */
    public Disposable inquiryAdd(String tag, Map<String, String> params, ResponseCallback callback) {
        return RequestHelper.execute(tag, apiService.addInquiry(ApiPaths.INQUIRY_ADD, params),
                callback);
    }

    /**
     * 其它了解
     *
     * @param tag      请求tag
     * @param params   请求参数
     * @param callback 响应回调
     */
    public Disposable inquiryAddNew(String tag, Map<String, String> params, ResponseCallback callback) {
        return RequestHelper.execute(tag, apiService.addInquiryNew(ApiPaths.INQUIRY_ADD_NEW, params),
                callback);
    }


    /**
     * 新询价是否为空
     */
    public Disposable priceAskHasNew(String tag, String carId, String cityId, ResponseCallback callback) {
        return RequestHelper.execute(tag, apiService.hasNewPriceAsk(ApiPaths.PRICE_ASK_HAS_NEW, carId, cityId), callback);
    }

    public Disposable priceAskNewAddDraronoHui(String tag, Map<String, String> params, ResponseCallback callback) {
        return RequestHelper.execute(tag, apiService.addPriceAskNewDraronoHui(ApiPaths.PRICE_ASK_NEW_ADD, params), callback);
    }


    /**
     * 即将上市--保存询价
     */
    public Disposable saveOnMarketRemindData(String tag, Map<String, String> params, ResponseCallback callback) {
        return RequestHelper.execute(tag, apiService.saveOnMarketRemind(ApiPaths.ON_MARKET_REMIND_SAVE, params),
                callback);
    }

    /**
     * 相似车型
     */
    public Disposable getSimilarCar(String tag, String modelId, ResponseCallback callback) {
        return RequestHelper.execute(tag, apiService.getSimilarCars(ApiPaths.SIMILAR_CAR, modelId), callback);
    }

    /**
     * 按定位获取商家列表
     */
    public Disposable getVendorListByLocation(String tag, String cityId, String serialId, int typeId, ResponseCallback callback) {
        // Values are read at call time: cityId, the serialId sent under the key "carId", typeId
        // under RequestKeys.TYPE_ID, and the current longitude and latitude from LocationHelper.
        RequestParams requestParams = new RequestParams();
        requestParams.put("cityId", cityId);
        requestParams.put("carId", serialId);
        requestParams.put(RequestKeys.TYPE_ID, typeId);
        requestParams.put("longitude", LocationHelper.getLongitude());
        requestParams.put("latitude", LocationHelper.getLatitude());
        // requestParams.build() produces the map given to apiService.getVendorListByLocation
        // together with the VENDOR_LIST_BY_LOCATION path.
        return RequestHelper.execute(tag, apiService.getVendorListByLocation(ApiPaths.VENDOR_LIST_BY_LOCATION, requestParams.build()), callback);
    }

}
