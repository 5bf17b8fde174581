/*
 * Requests the 5G VR list and the 5G live list through one shared model instance, each against its
 * own fixed URL from ApiUrls. Callers supply only the tag, the parameter map and the callback, and
 * neither request uses the cache.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class Sub5GModel extends BaseModel<CarModelApi> {

    private static Sub5GModel sInstance;

    private Sub5GModel() {
        initialize();
    }

    /**
     * 单例
     */
    public static synchronized Sub5GModel getsInstance() {
        // Synchronization makes concurrent first calls share one instance.
        if (sInstance == null) {
            sInstance = new Sub5GModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    public Disposable getVr5gList(String tag, Map<String, String> params, RequestCallback callback) {
        // The caller can use the returned Disposable to cancel the VR list request.
        return ApiClient.request(tag, apiService.getVr5gList(ApiUrls.vr5gListUrl, params), callback);
    }

    public Disposable getLive5gList(String tag, Map<String, String> params, RequestCallback callback) {
        // Same shape as the VR list, but against newsLiveListUrl.
        return ApiClient.request(tag, apiService.getLive5gList(ApiUrls.newsLiveListUrl, params), callback);
    }
}
