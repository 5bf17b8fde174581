/*
 * Fetches footprint data from the fixed serialFootprintUrl through ApiClient's cached request
 * path. The singleton model builds a cache key from the url and the caller's parameters, and the
 * caller's isonlyNetData flag chooses which SchedulerProvider mode the cached request uses.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.FootPrintsBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class FootPrintsModel extends BaseModel<CarModelApi> {

    private static FootPrintsModel sInstance;

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
     * create two.
     */
    public static synchronized FootPrintsModel getsInstance() {
        if (sInstance == null) {
            sInstance = new FootPrintsModel();
        }
        return sInstance;
    }

    private FootPrintsModel() {
        initialize();
    }

    @Override

    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 获取足迹的数据
     *
     * @param requestCallback callback
     */
    public Disposable getFootData(String tag, Map<String, String> params, RequestCallback requestCallback,boolean isonlyNetData) {
        String url = ApiUrls5.serialFootprintUrl;
        // Built from the url and params, so a different parameter map gets a separate cache entry.
        String cacheKey = CacheKeyBuilder.build(url, params);
        Observable<HttpResult<FootPrintsBean>> observable = apiService.getFootPrints(url, params);
        // isonlyNetData true selects defaultMode and false selects alternateMode; the TypeToken
        // keeps the generic type needed to restore a cached HttpResult of FootPrintsBean.
        return ApiClient.requestWithCache(tag, observable, requestCallback, cacheKey, new TypeToken<HttpResult<FootPrintsBean>>() {
                }.getType(), isonlyNetData?SchedulerProvider.defaultMode():SchedulerProvider.alternateMode());
    }
}
