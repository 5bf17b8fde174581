/*
 * Lazily created singleton for series popularity ranking requests. carPopularSearch forwards a
 * caller-built map uncached. carPopularSearchInit builds the first page's filter map and sends it
 * through ApiClient's cache, with a key derived from orderBy and the params.
 */
package com.ralvadex.carmodel.model;

import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.CarPopularSearchBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RankPopularityModel extends BaseModel<CarModelApi> {
    private static RankPopularityModel sInstance;

    private RankPopularityModel() {
        initialize();
    }

    /**
     * The method is synchronized so concurrent first access yields one instance.
     */
    public static synchronized RankPopularityModel getsInstance() {
        if (sInstance == null) {
            sInstance = new RankPopularityModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 车系声量
     *
     * @param mTag
     * @param orderBy
     * @param params
     * @param popularRequest
     */
    public Disposable carPopularSearch(String mTag, String orderBy, Map<String, String> params, RequestCallback popularRequest) {
        // The caller supplies all params, and the response bypasses the cache.
        return ApiClient.request(mTag, apiService.getPopularSearch(orderBy, params), popularRequest);
    }

    /**
     * 车系声量初始化数据
     *
     * @param mTag
     * @param orderBy
     * @param priceRange
     * @param level
     * @param type       energy
     * @param pageSize
     * @param page
     * @param otherRequest
     */
    public Disposable carPopularSearchInit(final String mTag, String orderBy, String priceRange, String level, String type,
                                           String manu, String pageSize, String page, RequestCallback otherRequest) {
        // Names differ from the reputation model: type is sent as "energy", pageSize as "size",
        // and page as "pageIndex". No app version is added.
        StringParams stringParam = new StringParams();
        stringParam.put("priceRange", priceRange);
        stringParam.put("level", level);
        stringParam.put("energy", type);
        stringParam.put("manu", manu);
        stringParam.put("size", pageSize);
        stringParam.put("pageIndex", page);
        // Because page is part of the params, each page gets its own cache key built by
        // CacheKeyBuilder from orderBy and the map.
        return ApiClient.requestWithCache(mTag, apiService.getPopularSearch(orderBy, stringParam.getParams()), otherRequest, CacheKeyBuilder.buildKey(orderBy, stringParam),
                new TypeToken<HttpResult<CarPopularSearchBean>>() {
                }.getType(), CachePolicy.defaultPolicy());
    }
}
