/*
 * Lazily created singleton exposing two requests keyed by serial and city. getVendorList sends
 * serialId and cityId to the VENDOR_LIST endpoint. getCarInfo passes no request source to
 * ApiClient at all, so its serialId and cityId are not used.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

public class OrderDriverModel extends BaseModel<CarModelApi> {

    private static OrderDriverModel sInstance;

    private OrderDriverModel(){
        initialize();
    }

    /**
     * The method is synchronized so concurrent first callers share one instance.
     */
    public static synchronized OrderDriverModel getsInstance() {
        if (sInstance == null) {
            sInstance = new OrderDriverModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * No request source is built here; a null source is handed to the client.
     *
     * @param cityId
     * @param requestCallback
     * @return
     */
    public Disposable getCarInfo(String tag, String serialId, String cityId, RequestCallback requestCallback) {
        return ApiClient.request(tag, null, requestCallback);
    }

    /**
     * @param cityId
     * @param requestCallback
     * @return
     */
    public Disposable getVendorList(String tag, String serialId, String cityId, RequestCallback requestCallback) {
        // serialId and cityId are passed as positional arguments of getVendorList rather than
        // through a param map.
        return ApiClient.request(tag, apiService.getVendorList(ApiUrls5.VENDOR_LIST, serialId, cityId), requestCallback);
    }
}
