/*
 * Lazily created single model that loads car-selection detail lists through CarModelApi via
 * ApiClient's cached request path.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.CarSelectTypeDetailBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CarSelectLevelCarModel extends BaseModel<CarModelApi> {
    private static CarSelectLevelCarModel sInstance;
    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private CarSelectLevelCarModel() {
        initialize();
    }

    public static synchronized CarSelectLevelCarModel getsInstance() {
        if (null == sInstance) {
            sInstance = new CarSelectLevelCarModel();
        }
        return sInstance;
    }

    /**
     * The url and the query map together form the cache key. The TypeToken subclass preserves the
     * generic HttpResult<List<CarSelectTypeDetailBean>> type past erasure and passes it to
     * requestWithCache with SchedulerProvider's scheduler.
     */
    public Disposable getSelectDetailNetData(String tag, String url, RequestCallback callback, Map<String, String> map){
        return ApiClient.requestWithCache(tag, apiService.getSelectTypeDetails(url,map), callback, CacheKeyBuilder.build(url, map), new TypeToken<HttpResult<List<CarSelectTypeDetailBean>>>() {
        }.getType(), SchedulerProvider.provide());
    }
}
