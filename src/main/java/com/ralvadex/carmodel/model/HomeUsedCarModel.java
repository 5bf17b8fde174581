/*
 * Gives one shared, lazily created instance for the used-car list request. getsInstance creates
 * the model under the class lock, and the constructor runs the base class's initialize. setService
 * hands CarModelApi.class to the base. getUserCarList sends the params to
 * ApiUrls.extUsedCarListUrl through ApiClient.request and returns the Disposable, through which
 * the caller can cancel the request.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class HomeUsedCarModel extends BaseModel<CarModelApi> {

    private static volatile HomeUsedCarModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private HomeUsedCarModel() {
        initialize();
    }

    public static synchronized HomeUsedCarModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeUsedCarModel();
        }
        return sInstance;
    }

    /**
     * One page of the serial's used cars on sale; the answer goes to the callback under tag.
     */
    public Disposable getUserCarList(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getUserCarList(ApiUrls.extUsedCarListUrl, params), callback);
    }
}
