/*
 * Singleton that issues the dealer, seller and vendor requests for a car or serial. These cover
 * seller and sales lists, promotion and dealer details, red packets, vendor lists, the car-style
 * header, the price-inquiry form and several price lookups. Most methods pass a parameter map
 * built by the caller to one CarModelApi call and return the Disposable from ApiClient. Several
 * come in cached and uncached forms; the cached form passes a TypeToken, a key from
 * CacheKeyBuilder and CachePolicy.getDefault to requestWithCache. getBuyAllData instead composes
 * two observables and hands them to CarModelRequests.combineRequest.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.CarModelRequests;
import presenter.CityLocator;
import presenter.CachePolicy;
import presenter.ParamKeys;
import presenter.RequestCallback;

import android.content.Context;

import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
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

import java.lang.reflect.Type;
import java.util.Map;

public class CarDealerModel extends BaseModel<CarModelApi> {

    private static CarDealerModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private CarDealerModel() {
        initialize();
    }

    /**
     * Lazy, synchronized singleton access; initialize() runs once in the private constructor.
     */
    public static synchronized CarDealerModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarDealerModel();
        }
        return sInstance;
    }

    /**
     * 获取商家列表
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @param url        接口地址
     * @return 暂停/执行
     */
    public Disposable getSellerList(String name, Map<String, String> paramsTemp, RequestCallback callback, String url) {
        // Uncached variant: the caller gives the URL, and the result goes straight to the
        // callback.
        return ApiClient.request(name, apiService.getSellerList(url, paramsTemp),
                callback);
    }

    /**
     * 商家列表
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @param context    上下文
     * @param reUrl      请求路径
     * @return 暂停/执行
     */
    public Disposable getSellerList(Context context, String name, Map<String, String> paramsTemp, RequestCallback callback, String reUrl) {
        // Cached variant of getSellerList. The key is built from reUrl and the param map, and the
        // TypeToken lets a cached body be read back as HttpResult<CarModelSellerResponseBean>.
        Type type = new TypeToken<HttpResult<CarModelSellerResponseBean>>() {
        }.getType();
        return ApiClient.requestWithCache(name, apiService.getSellerList(reUrl, paramsTemp),
                callback, CacheKeyBuilder.build(reUrl, paramsTemp), type,
                CachePolicy.getDefault());
    }

    public Disposable getSalesList(String name, Map<String, String> paramsTemp, RequestCallback callback, boolean isCache) {
        // The observable is built once before the branch, so both paths send the same SALES_LIST
        // request. isCache only decides whether ApiClient may serve and store a cached copy under
        // a key built from SALES_LIST and the params.
        Observable<HttpResult<CarModelSellerResponseBean>> httpResultObservable = apiService.getSellerList(ApiUrls5.SALES_LIST, paramsTemp);
        if (isCache) {
            Type type = new TypeToken<HttpResult<CarModelSellerResponseBean>>() {
            }.getType();
            return ApiClient.requestWithCache(name, httpResultObservable,
                    callback, CacheKeyBuilder.build(ApiUrls5.SALES_LIST, paramsTemp), type,
                    CachePolicy.getDefault());
        } else {
            return ApiClient.request(name, httpResultObservable, callback);
        }
    }

    /**
     * 促销详情
     *
     * @param callback   回调
     * @param paramsTemp 自定义url
     * @return 暂停/执行
     */
    public Disposable getPromotionDetail(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        // Uncached; the caller's map goes unchanged to PROMOTION_DETAIL.
        return ApiClient.request(name, apiService.getPromotionDetail(ApiUrls5.PROMOTION_DETAIL, paramsTemp), callback);
    }

    /**
     * 获取车款经销商，废弃版本
     *
     * @param carId    车款id
     * @param cityId   城市id
     * @param callback 回调
     */
    public void getCarStyleDealerData(String name, String carId, String cityId, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("carId", carId);
        params.put("cityId", cityId);

        // params1 asks for page 1 with 20 items and sort 4, plus the latitude and longitude that
        // CityLocator gives at call time.
        StringParams params1 = new StringParams();
        params1.put("carId", carId);
        params1.put("cityId", cityId);
        params1.put("pageSize", 20);
        params1.put("pageIndex", 1);
        params1.put("sort", 4);
        params1.put("lbslat", CityLocator.getLatitudeCity());
        params1.put("lbslng", CityLocator.getLongitudeCity());

        apiService.getVendorList(ApiUrls5.CAR_STYLE_DEALER_LIST, params1.getParams())
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 车商列表
     *
     * @param callback   回调
     * @param currentUrl 接口
     * @param paramsTemp 自定义参数
     * @return 暂停/开始
     */
    public Disposable getVendorlistDataWithCache(String name, Map<String, String> paramsTemp, RequestCallback callback, String currentUrl) {
        // The request name is appended to currentUrl before the key is built. The same URL and
        // params requested under two names therefore reach the key builder as different strings.
        Observable<HttpResult<CarSerialVendorListResponseBean>> observable = apiService.getVendorList(currentUrl, paramsTemp);
        Type type = new TypeToken<HttpResult<CarSerialVendorListResponseBean>>() {
        }.getType();
        return ApiClient.requestWithCache(name, observable, callback, CacheKeyBuilder.build(currentUrl + name, paramsTemp), type, CachePolicy.getDefault());
    }

    /**
     * Sends the same vendor request as getVendorlistDataWithCache, but without a cache.
     */
    public Disposable getVendorlistData(String name, Map<String, String> paramsTemp, RequestCallback callback, String currentUrl) {
        Observable<HttpResult<CarSerialVendorListResponseBean>> observable = apiService.getVendorList(currentUrl, paramsTemp);
        return ApiClient.request(name, observable, callback);
    }


    /**
     * 经销商详情
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable getDealerDetailData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        // Uncached dealer-detail request with the caller's map.
        return ApiClient.request(name, apiService.getDealerDetail(ApiUrls5.DEALER_DETAIL, paramsTemp), callback);
    }

    /**
     * 经销商 红包
     *
     * @param callback 回调
     * @return 暂停/执行
     */
    public Disposable getDealerRedPacketData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        // Red-packet request for a dealer; paramsTemp passes unchanged and the response is not
        // cached.
        return ApiClient.request(name, apiService.getDealerRedPacket(ApiUrls5.DEALER_RED_PACKET, paramsTemp),
                callback);
    }

    /**
     * 合并  获取商家数量  商家  车款经销商
     *
     * @param serialId
     * @param cityId 城市Id
     * @param callbacks 回调
     */
    public void getBuyAllData(String name, String serialId, String cityId, RequestCallback callbacks) {
        // serialId and cityId are the only parameters of the seller-count call.
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("cityId", cityId);

        // Both observables are raw-typed and already composed with SchedulerUtils.applySchedulers
        // before they reach combineRequest.
        Observable getSellerNumber = apiService.getSellerCount(ApiUrls5.SELLER_COUNT, params.getParams()).
                compose(SchedulerUtils.applySchedulers());
        StringParams params1 = new StringParams();
        params1.put("serialId", serialId);
        params1.put("cityId", cityId);
        // pageSize 999 with pageIndex 1 requests the vendors as one large first page rather than
        // paging through them.
        params1.put("pageSize", 999);
        params1.put("pageIndex", 1);
        //默认排序方式
        params1.put("sort", 4);
        params1.put("lbslat", CityLocator.getLatitudeCity());
        params1.put("lbslng", CityLocator.getLongitudeCity());
        Observable getSeller = apiService.getVendorList(ApiUrls5.VENDOR_LIST, params1.getParams())
                .compose(SchedulerUtils.applySchedulers());
        // The method returns void: combineRequest receives the name and callback, and the caller
        // gets no Disposable from here.
        CarModelRequests.combineRequest(name, getSellerNumber, getSeller, callbacks);
    }


    /**
     * 经销商列表
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable getVendorlistData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        Observable<HttpResult<CarSerialVendorListResponseBean>> observable = apiService.getVendorList(ApiUrls5.VENDOR_LIST, paramsTemp);
        Type type = new TypeToken<HttpResult<CarSerialVendorListResponseBean>>() {
        }.getType();
        // Uses the fixed VENDOR_LIST endpoint, with the request name appended for the cache key,
        // as getVendorlistDataWithCache does.
        return ApiClient.requestWithCache(name, observable, callback, CacheKeyBuilder.build(ApiUrls5.VENDOR_LIST + name, paramsTemp), type, CachePolicy.getDefault());
    }


    /**
     * 经销商列表加载更多数据
     *
     * @param callback   回调
     * @param paramsTemp 自定义参数
     * @return 暂停/执行
     */
    public Disposable getVendorlistLoadMoreData(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        // Uncached call to the same VENDOR_LIST endpoint; the page to load is whatever the caller
        // puts in paramsTemp.
        return ApiClient.request(name, apiService.getVendorList(ApiUrls5.VENDOR_LIST, paramsTemp),
                callback);
    }

    /**
     * 车款详情头部
     *
     * @param paramsTemp
     * @param callback
     */
    public Disposable getCarStyleHead(String name, Map<String, String> paramsTemp, RequestCallback callback, boolean isCache) {
        // Built before the branch; isCache chooses between the cached path, keyed by
        // CAR_STYLE_HEAD and the params, and a plain request.
        Observable<HttpResult<CarStyleDetailHeadBean>> httpResultObservable = apiService.getCarStyleHead(ApiUrls5.CAR_STYLE_HEAD, paramsTemp);
        if (isCache) {
            Type type = new TypeToken<HttpResult<CarStyleDetailHeadBean>>() {
            }.getType();
            return ApiClient.requestWithCache(name, httpResultObservable,
                    callback, CacheKeyBuilder.build(ApiUrls5.CAR_STYLE_HEAD, paramsTemp), type,
                    CachePolicy.getDefault());
        } else {
            return ApiClient.request(name, httpResultObservable, callback);
        }

    }

    /**
     * 获取车款询价表格
     *
     * @param callback    回调
     * @param serialId    车系Id
     * @param pageVersion 版本version 版本不同接口数据就会有不同
     * @return 暂停/执行
     */
    public Disposable getCarPriceForm(String name, String serialId, String pageVersion, RequestCallback callback) {
        StringParams params = new StringParams();
        // put returns the StringParams, so the three puts chain. cityId comes from ServerConfig at
        // call time, and pageVersion is sent under ParamKeys.PAGE_VERSION.
        params.put("serialId", serialId).put(ParamKeys.PAGE_VERSION, pageVersion)
                .put("cityId", ServerConfig.getCityId());
        return ApiClient.request(name, apiService.getCarPriceForm(ApiUrls5.CAR_PRICE_FORM, params.getParams()), callback);
    }

    /**
     * 车商询底价
     *
     * @param paramsTemp
     * @param callback
     */
    public Disposable getClueinfoConfig(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        // This method and the three below pass the caller's map unchanged to a fixed ApiUrls5
        // endpoint, with no caching.
        return ApiClient.request(name, apiService.getClueInfoConfig(ApiUrls5.CLUE_INFO_CONFIG, paramsTemp),
                callback);
    }

    /**
     * 品牌渠道图标
     *
     * @param paramsTemp
     * @param callback
     */
    public Disposable getMasterLogo(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.getMasterLogo(ApiUrls5.MASTER_LOGO, paramsTemp),
                callback);
    }

    /**
     * 额外补贴
     *
     * @param paramsTemp
     * @param callback
     */
    public Disposable getCapitalPrice(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.getCapitalPrice(ApiUrls5.CAPITAL_PRICE, paramsTemp),
                callback);
    }

    /**
     * 客户端查询车款最低价，补贴，裸车
     *
     * @param paramsTemp
     * @param callback
     */
    public Disposable getCarMinPrice(String name, Map<String, String> paramsTemp, RequestCallback callback) {
        return ApiClient.request(name, apiService.getCarMinPrice(ApiUrls5.CAR_MIN_PRICE, paramsTemp),
                callback);
    }
}
