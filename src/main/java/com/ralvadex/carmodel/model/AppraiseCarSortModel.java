/*
 * Lazily created singleton that requests the evaluation sort list for one car serial through the
 * CarModelApi service. It returns the Disposable from ApiClient so callers can cancel the request,
 * and it caches the response per serial as HttpResult of AppraiseModelSortBean.
 */
package com.ralvadex.carmodel.model;

import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.ApiUrls5;
import presenter.RequestCallback;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class AppraiseCarSortModel extends BaseModel<CarModelApi> {

    private static AppraiseCarSortModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private AppraiseCarSortModel() {
        initialize();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, and the private
     * constructor runs initialize() once.
     */
    public static synchronized AppraiseCarSortModel getsInstance() {
        if (sInstance == null) {
            sInstance = new AppraiseCarSortModel();
        }
        return sInstance;
    }

    /**
     * 获取评测车中评列表
     */
    public Disposable getCSAppraiseList(String name, int serialId, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the cache
        // layer can rebuild HttpResult<AppraiseModelSortBean> from stored data.
        Type type = new TypeToken<HttpResult<AppraiseModelSortBean>>() {
        }.getType();
        // The cache key is the class name, "$" and serialId, e.g.
        // "com.ralvadex.carmodel.model.AppraiseCarSortModel$123", so each serial keeps its own
        // cached entry.
        return ApiClient.requestWithCache(name, apiService.getAppraiseSortList(ApiUrls5.APPRAISE_SORT_LIST, params.getParams()),
                requestCallback, this.getClass().getName() + "$" + serialId, type, CachePolicy.getDefault());
    }
}
