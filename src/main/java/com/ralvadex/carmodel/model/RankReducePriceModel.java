/*
 * Builds and sends the reduced-price new car list request through one shared model instance.
 * Callers either pass a ready parameter map to carReducePrice, or pass single filter values to
 * carReducePriceInit, which assembles the map and, on the first load, routes the request through
 * ApiClient's cache. Both methods return the request's Disposable so the caller can cancel it.
 */
package com.ralvadex.carmodel.model;

import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.ParamKeys;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.CarReducePriceSearchBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RankReducePriceModel extends BaseModel<CarModelApi> {

    private static RankReducePriceModel sInstance;


    private RankReducePriceModel() {
        initialize();
    }

    /**
     * 单例
     */
    public static synchronized RankReducePriceModel getsInstance() {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (sInstance == null) {
            sInstance = new RankReducePriceModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }


    /**
     * 降价新车列表
     */
    public Disposable carReducePrice(String tag, String url, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.searchReducePrice(url, params), callback);
    }

    /**
     * Arguments map onto server keys by position: power is sent as energy, brand as manu, sort as
     * size and order as pageIndex.
     */
    public Disposable carReducePriceInit(String tag, String url, String city, String price, String level, String power, String brand, String sort, String order, RequestCallback callback, boolean isInit, String extra) {
        StringParams params = new StringParams();
        params.put("cityId", city);
        params.put("priceRange", price);
        params.put("level", level);
        params.put("energy", power);
        params.put("manu", brand);
        params.put("size", sort);
        params.put("pageIndex", order);
        Observable<HttpResult<CarReducePriceSearchBean>> methodFlowable = apiService.searchReducePrice(url, params.getParams());
        // With isInit set, the request goes through requestWithCache with a key built from url and
        // the seven filters, the TypeToken type for rebuilding the cached body, and the default
        // cache policy.
        if (isInit) {
            return ApiClient.requestWithCache(tag, methodFlowable, callback,
                    CacheKeyBuilder.buildKey(url, params),
                    new TypeToken<HttpResult<CarReducePriceSearchBean>>(){}.getType(), CachePolicy.defaultPolicy());
        }
        // extra is put only on the uncached path, after the observable has been created, so the
        // cached path and its key never carry it.
        params.put(ParamKeys.extraKey, extra);
        return ApiClient.request(tag, methodFlowable, callback);
    }

}
