package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

/**
 * Loads the resale-value (premium rate) curve shown by KeepValueBottomDialog.
 */
public class KeepValueModel extends BaseModel<CarModelApi> {

    public KeepValueModel() {
        initialize();
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * id is the serial (or car) the dialog shows the curve for.
     */
    public Disposable getKeepValueChart(String tag, String id, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getKeepValueBig(ApiUrls5.serialPremRateUrl, id), callback);
    }
}
