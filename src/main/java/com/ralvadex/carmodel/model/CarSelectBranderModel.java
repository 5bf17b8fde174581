/*
 * Lazily created single model that loads the brand list through CarModelApi via ApiClient's cached
 * request path.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.BrandListBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CarSelectBranderModel extends BaseModel<CarModelApi>  {
    private static CarSelectBranderModel sInstance;
    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private CarSelectBranderModel() {
        initialize();
    }

    public static synchronized CarSelectBranderModel getsInstance() {
        if (null == sInstance) {
            sInstance = new CarSelectBranderModel();
        }
        return sInstance;
    }

    /**
     * The cache key is built from both the url and the query map. The anonymous TypeToken subclass
     * keeps the full HttpResult<List<BrandListBean>> type, which erasure would otherwise drop.
     * That type goes to requestWithCache along with the scheduler from SchedulerProvider.
     */
    public Disposable getSelectBranderListNetData(String tag, String url, RequestCallback callback, Map<String, String> map){
        return ApiClient.requestWithCache(tag, apiService.getBrandList(url,map), callback, CacheKeyBuilder.build(url, map), new TypeToken<HttpResult<List<BrandListBean>>>() {
        }.getType(), SchedulerProvider.provide());
    }

}
