/*
 * Lazily created singleton for series reputation ranking requests. carPopularSearch sends a
 * caller-built param map uncached. carPopularSearchInit builds the initial filter map and sends it
 * through ApiClient's cache, keyed by orderBy and params. getIntroduceAppRank fetches a ranking
 * for one serial, limited to ten entries.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.ParamKeys3;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.CarAppraiseSearchBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RankAppraiseModel extends BaseModel<CarModelApi> {

    private static RankAppraiseModel sInstance;

    private RankAppraiseModel() {
        initialize();
    }

    /**
     * The method is synchronized so concurrent first callers get the same instance.
     */
    public static synchronized RankAppraiseModel getsInstance() {
        if (sInstance == null) {
            sInstance = new RankAppraiseModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 车系口碑
     *
     * @param mTag
     * @param appraiseRequest
     */
    public Disposable carPopularSearch(String mTag, String orderBy, Map<String, String> params, RequestCallback appraiseRequest) {
        // The caller owns the whole param map. No app version or type is added here, and the
        // result is not cached.
        return ApiClient.request(mTag, apiService.getAppraiseSearch(orderBy, params), appraiseRequest);
    }

    /**
     * 车系初始化数据
     *
     * @param mTag
     * @param orderBy
     * @param priceRange
     * @param level
     * @param nl         energy
     * @param pageSize
     * @param type
     * @param otherRequest
     */
    public Disposable carPopularSearchInit(final String mTag, String orderBy, String priceRange, String level, String nl,
                                           String manu, String pageSize, String type, RequestCallback otherRequest) {
        // The nl argument is sent under "energy", and the app version is sent as "appVer", not the
        // "app_ver" used by the filter models.
        StringParams stringParam = new StringParams();
        stringParam.put("priceRange", priceRange);
        stringParam.put("level", level);
        stringParam.put("energy", nl);
        stringParam.put("manu", manu);
        stringParam.put("pageSize", pageSize);
        stringParam.put("appVer", AppInfo2.getInstance().getAppVersion());
        stringParam.put(ParamKeys3.KEY_TYPE, type);
        // orderBy is both the endpoint argument and the prefix of the cache key. Each combination
        // of filters and order is therefore cached separately, and the TypeToken gives the cache
        // the HttpResult<CarAppraiseSearchBean> type.
        return ApiClient.requestWithCache(mTag, apiService.getAppraiseSearch(orderBy, stringParam.getParams()), otherRequest, CacheKeyBuilder.buildKey(orderBy, stringParam),
                new TypeToken<HttpResult<CarAppraiseSearchBean>>() {
                }.getType(), CachePolicy.defaultPolicy());
    }

    /**
     * 车系口碑 车系口碑排行
     *
     * @param tag
     * @param serialId
     * @param otherRequest
     */
    public Disposable getIntroduceAppRank(String tag, String serialId, RequestCallback otherRequest) {
        final StringParams params = new StringParams();
        params.put("serialId", serialId);
        // The rank count is fixed at 10 under the ParamKeys3.KEY_RANK_COUNT key.
        params.put(ParamKeys3.KEY_RANK_COUNT, 10);
        return ApiClient.request(tag, apiService.getIntroduceAppRank(ApiUrls5.INTRODUCE_APP_RANK, params.getParams()), otherRequest);
    }

}
