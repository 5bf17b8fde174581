package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.CarDescriptionResponseBean;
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
import com.ralvadex.carmodel.bean.CarDescriptionDetailResponseBean;

/**
 * Singleton model for car description requests. Every call goes through apiService cast to
 * CarModelApi and returns the Disposable from ApiClient.request.
 */
public class CarDescriptionListModel extends BaseModel<CarModelApi> {

    private static CarDescriptionListModel sInstance;

    @Override
    protected Class setService() {
        return CarModelApi.class;
    }

    private CarDescriptionListModel() {
        initialize();
    }

    /**
     * Synchronized lazy creation, so concurrent first callers get one shared instance and
     * initialize() runs only once.
     */
    public static synchronized CarDescriptionListModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarDescriptionListModel();
        }
        return sInstance;
    }

    /**
     * 获取车款列表数据 支持添加Cache
     *
     * @param msgKey   请求标识
     * @param apiUrl   url数据
     * @param params   请求数据
     * @param callback 回调
     * @param addCache 是否使用缓存
     */
    public Disposable getCarListData(String msgKey, String apiUrl, Map<String, String> params,
                             RequestCallback callback,
                             boolean addCache
                             ) {
        // The observable is built before the branch, so both paths send the same request. Only the
        // ApiClient.request overload differs.
        Observable<HttpResult<CarDescriptionResponseBean>> observableNormal = apiService.getCarDescriptions(apiUrl, params);

        if (addCache) {
            // The cache key is built from both apiUrl and params, so the same URL with different
            // params is cached under a different key.
            String cacheKey = CacheKeyBuilder.build(apiUrl, params);
            // The anonymous subclass keeps the full generic type at runtime, so cached data can be
            // read back as HttpResult<CarDescriptionResponseBean>. A plain Class object would lose
            // the type argument.
            TypeToken<HttpResult<CarDescriptionResponseBean>> type = new TypeToken<HttpResult<CarDescriptionResponseBean>>() {
            };
            return ApiClient.requestWithCache(msgKey, observableNormal, callback, cacheKey, type.getType(), SchedulerProvider.ioScheduler());
        } else {
            return ApiClient.request(msgKey, observableNormal, callback);
        }
    }

    /**
     * 车款详情
     *
     * @param msgKey   请求标识
     * @param apiUrl   url数据
     * @param params   请求数据
     * @param callback 回调
     */
    public Disposable getCarListDetailData(String msgKey, String apiUrl, Map<String, String> params,
                                   RequestCallback callback) {

        return ApiClient.request(msgKey, apiService.getCarDescriptionDetail(apiUrl, params), callback);
    }

    /**
     * 取车款的全部数据
     *
     * @param msgKey 请求标识
     * @param carId  车款Id
     * @param cb     回调
     */
    public void getAllData(String msgKey, String carId, RequestCallback cb) {
        // Unlike the other methods here, this one applies defaultTransformer itself and does not
        // hand the Disposable back to the caller.
        StringParams params = new StringParams();
        params.put("id", carId);
        params.put("cityId", ServerConfig.getCityId());
        // type is put as the int 38 and is fixed for this request.
        params.put("type", 38);
        Observable<HttpResult<CarDescriptionDetailResponseBean>> observableNormal = apiService.getCarDescriptionDetail(ApiUrls5.newsCarShowUrl, params.getParams());
        ApiClient.request(msgKey, observableNormal.compose(SchedulerUtils.applySchedulers()), cb);
    }

    /**
     * 提交赞和踩
     *
     * @param msgKey   请求标识
     * @param apiUrl   url数据
     * @param params   请求数据
     * @param callback 回调
     */
    public Disposable setPraiseAndTread(String msgKey, String apiUrl, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(msgKey, apiService.submitDescriptionReport(apiUrl, params), callback);
    }
}
