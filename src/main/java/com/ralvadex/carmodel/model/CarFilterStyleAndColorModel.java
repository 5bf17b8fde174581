/*
 * Singleton model that fetches image filter conditions. Both methods pass the caller's URL and
 * params straight to CarModelApi and return the Disposable from ApiClient.request.
 * getCarRelatedConditionList loads the filter list. getCarRelatedConditionByPick loads the options
 * that follow from a choice the caller has made.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CarFilterStyleAndColorModel extends BaseModel<CarModelApi> {

    private static CarFilterStyleAndColorModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private CarFilterStyleAndColorModel() {
        initialize();
    }

    public static synchronized CarFilterStyleAndColorModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarFilterStyleAndColorModel();
        }
        return sInstance;
    }

    /**
     * 取车辆相关筛选条件
     *
     * @param tag      msgkey
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarRelatedConditionList(String tag, String apiUrl, Map<String, String> params, RequestCallback callback) {
        // tag serves as the request's msgKey.
        return ApiClient.request(tag, apiService.getImageFilter(apiUrl, params), callback);
    }

    /**
     * 根据选择的条件换取相关条件
     *
     * @param tag      msgkey
     * @param apiUrl   url地址
     * @param params   请求参数
     * @param callback 回调
     */
    public Disposable getCarRelatedConditionByPick(String tag, String apiUrl, Map<String, String> params, RequestCallback callback) {
        // Uses getImageFilterOptions rather than getImageFilter, so its response comes from a
        // different service method.
        return ApiClient.request(tag, apiService.getImageFilterOptions(apiUrl, params), callback);
    }
}
