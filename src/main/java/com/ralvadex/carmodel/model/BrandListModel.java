/*
 * Singleton that forwards a brand-list request to CarModelApi using a URL and parameter map given
 * by the caller, and hands back the Disposable from ApiClient. Nothing is cached and no parameters
 * are added here.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BrandListModel extends BaseModel<CarModelApi> {
    private static BrandListModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private BrandListModel() {
        initialize();
    }

    /**
     * Lazy, synchronized creation: the first call builds the instance and every later call returns
     * that same one.
     */
    public static synchronized BrandListModel getsInstance() {
        if (sInstance == null) {
            sInstance = new BrandListModel();
        }
        return sInstance;
    }

    /**
     * 获取品牌列表
     *
     * @param callback   回调
     * @param reUrl      请求路径
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable getBrandList(String name, String reUrl, RequestCallback callback, Map<String, String> paramsTemp) {
        return ApiClient.request(name, apiService.getBrandList(reUrl, paramsTemp),
                callback);
    }

}
