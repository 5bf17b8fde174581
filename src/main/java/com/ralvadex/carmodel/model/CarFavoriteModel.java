/*
 * Creates and sends favorite-car requests through one lazily created shared instance. Its
 * constructor calls initialize(), and setService names CarModelApi as the service type. The
 * favorites list is fetched with requestWithCache, using a cache key and a Gson type for
 * HttpResult<CarFavoriteGroupBean>. Add, delete and clear build a StringParams map with productid
 * 16 and send it through ApiClient.request, which hands a Disposable back to the caller.
 * getAddFavoriteCar and getCheckCollectObservable instead return an Observable that the caller
 * must subscribe to, and getLikeInfo forwards to SummarizeModel.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.CarFavoriteGroupBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CarFavoriteModel extends BaseModel<CarModelApi> {

    /**
     * The one shared instance; it stays null until the first getsInstance call.
     */
    private static CarFavoriteModel sInstance;

    private CarFavoriteModel() {
        initialize();
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance.
     */
    public static synchronized CarFavoriteModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarFavoriteModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 取车型收藏列表
     *
     * @param msgKey   请求标识
     * @param params   请求数据
     * @param callback 回调
     */
    public Disposable getCarFavoriteList(String msgKey, Map<String, String> params,
                                         RequestCallback callback) {

        // The key is built from the same URL and params that are sent, so different params map to
        // different cache entries.
        String cacheKey = CacheKeyBuilder.build(ApiUrls5.favouriteSerialListUrl, params);
        // An anonymous subclass keeps the full generic type HttpResult<CarFavoriteGroupBean>,
        // which a plain class literal would lose when the cached data is read back.
        TypeToken<HttpResult<CarFavoriteGroupBean>> type = new TypeToken<HttpResult<CarFavoriteGroupBean>>() {
        };
        return ApiClient.requestWithCache(msgKey, apiService.getFavoriteGroups(ApiUrls5.favouriteSerialListUrl, params), callback, cacheKey, type.getType(), SchedulerProvider.ioScheduler());
    }


    /**
     * 添加到"我的车型"列表中
     *
     * @param msgKey    请求标识
     * @param serialIds 要添加的车型Id
     * @param callback  回调
     */
    public Disposable addFavoriteCar(String msgKey, String serialIds, RequestCallback callback) {
        // Gets the prepared observable from getAddFavoriteCar, so callers that want the raw stream
        // can skip ApiClient.
        Observable<HttpResult<String>> observable = getAddFavoriteCar(serialIds);
        return ApiClient.request(msgKey, observable, callback);
    }

    /**
     * Does not subscribe; the schedulers transformer is already composed onto the stream it
     * returns.
     */
    public Observable<HttpResult<String>> getAddFavoriteCar(String serialIds) {
        StringParams params = new StringParams();
        params.put("productid", 16);
        params.put("serialids", serialIds);
        // cityId is read from ServerConfig at call time, not cached in this model.
        params.put("cityId", ServerConfig.getCityId());
        Observable<HttpResult<String>> observableNormal = apiService.saveFavoriteGroup(ApiUrls5.addFavouriteSerialsUrl, params.getParams());
        return observableNormal.compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 取车型的喜欢信息
     *
     * @param msgKey   请求标识
     * @param serialId 车型Id
     * @param callback 回调
     */
    public Disposable getLikeInfo(String msgKey, String serialId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", ServerConfig.getCityId());
        // Only the params are built here; msgKey and callback are passed unchanged to
        // SummarizeModel.
        return SummarizeModel.getsInstance().get_like_info(msgKey, params.getParams(), callback);
    }

    /**
     * 与服务器核对该车型是否已经被收藏
     */
    public Observable<HttpResult<Integer>> getCheckCollectObservable(String serialId) {
        // serialId is passed to the service as a direct argument rather than in a params map.
        return apiService.getSerialCount(ApiUrls5.checkFavouriteSerialUrl, serialId).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 删除喜爱的车
     *
     * @param msgKey   请求标识
     * @param ids      删除哪些车款Id
     * @param callback 回调
     */
    public Disposable deleteFavoriteCar(String msgKey, String ids, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("productid", 16);
        params.put("serialids", ids);
        // ids is sent as given under serialids, so the caller decides how several ids are joined.
        return ApiClient.request(msgKey, apiService.submitFavoriteGroupSort(ApiUrls5.deleteFavouriteSerialsUrl, params.getParams()), callback);
    }

    /**
     * 清空"喜爱车款"列表
     *
     * @param msgKey   请求标识
     * @param callback 回调
     */
    public Disposable clearFavoriteCar(String msgKey, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("productid", 16);
        // Only productid is sent, with no serial ids.
        return ApiClient.request(msgKey, apiService.updateFavoriteGroup(ApiUrls5.clearFavouriteSerialsUrl, params.getParams()), callback);
    }
}
