/*
 * Singleton model with one request: getCarPhotoContrast passes the caller's URL and params to
 * CarModelApi.getImageParamsCompare and returns the Disposable from ApiClient.request.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CarImageParamsCompareModel extends BaseModel<CarModelApi> {

    private static CarImageParamsCompareModel sInstance;

    private CarImageParamsCompareModel() {
        initialize();
    }

    public static synchronized CarImageParamsCompareModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarImageParamsCompareModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 车款图片查询
     *
     * @param tag      msgkey
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarPhotoContrast(String tag, String apiUrl, Map<String, String> params, RequestCallback callback) {
        // No cache is used, so every call sends a fresh request.
        return ApiClient.request(tag, apiService.getImageParamsCompare(apiUrl, params), callback);
    }
}
