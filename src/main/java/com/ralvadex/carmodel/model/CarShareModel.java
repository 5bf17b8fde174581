/*
 * Fetches share content for a serial, a car comparison or a serial's properties; each method
 * passes its params string to its own share endpoint. The public constructor means each caller
 * builds a separate instance instead of sharing a singleton.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

public class CarShareModel extends BaseModel<CarModelApi> {

    public CarShareModel() {
        initialize();
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public Disposable getSerialShare(String tag, RequestCallback callback, String params) {
        return ApiClient.request(tag, apiService.getSerialShareDetail(ApiUrls5.serialShareUrl, params), callback);
    }

    public Disposable getCompareShare(String tag, RequestCallback callback, String params) {
        return ApiClient.request(tag, apiService.getShareByCarIds(ApiUrls5.compareShareUrl, params), callback);
    }

    public Disposable getPropertyShare(String tag, RequestCallback callback, String params) {
        return ApiClient.request(tag, apiService.getShareBySerialId(ApiUrls5.propertyShareUrl, params), callback);

    }
}
