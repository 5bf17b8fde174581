/*
 * Builds and sends the safety ranking list request through one shared model instance.
 * carSafetySearch forwards a caller-built map, while carSafetySearchInit assembles the map from
 * single filter values and uses ApiClient's cache only when isInit is set. Each returns the
 * request's Disposable for cancellation.
 */
package com.ralvadex.carmodel.model;

import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.ParamKeys;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.CarSafetySearchBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RankSafetyModel extends BaseModel<CarModelApi> {

    private static RankSafetyModel sInstance;


    private RankSafetyModel() {
        initialize();
    }

    /**
     * 单例
     */
    public static synchronized RankSafetyModel getsInstance() {
        // The method is synchronized on the class, so concurrent first calls yield only one
        // instance.
        if (sInstance == null) {
            sInstance = new RankSafetyModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }


    /**
     * 获取安全列表
     */
    public Disposable carSafetySearch(String tag, String url, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.searchCarSafety(url, params), callback);
    }

    /**
     * 获取安全列表
     */
    public Disposable carSafetySearchInit(String tag, String url, String city, String price, String level, String grade, String series, String sort, String order, RequestCallback callback, boolean isInit, String extra) {
        // Positions decide the keys: grade goes out as energy, series as manu, sort as size and
        // order as pageIndex.
        StringParams params = new StringParams();
        params.put("cityId", city);
        params.put("priceRange", price);
        params.put("level", level);
        params.put("energy", grade);
        params.put("manu", series);
        params.put("size", sort);
        params.put("pageIndex", order);
        Observable<HttpResult<CarSafetySearchBean>> methodFlowable = apiService.searchCarSafety(url, params.getParams());
        // On the first load the response goes through requestWithCache, keyed from url plus the
        // seven filters, with the TypeToken type needed to restore HttpResult<CarSafetySearchBean>
        // from the cache.
        if (isInit) {
            return ApiClient.requestWithCache(tag, methodFlowable, callback,
                    CacheKeyBuilder.buildKey(url, params),
                    new TypeToken<HttpResult<CarSafetySearchBean>>(){}.getType(), CachePolicy.defaultPolicy());
        }
        // extra is added only on the uncached path and after the observable exists; the cached key
        // is built without it.
        params.put(ParamKeys.extraKey, extra);
        return ApiClient.request(tag, methodFlowable, callback);
    }

}
