/*
 * Sends the sales-ranking requests through one shared model instance: month lists, sales and
 * endurance searches, a follow action, share info and a creator ranking. Most methods pass the
 * caller's URL and parameters straight to a CarModelApi call. carSaleSearchInit assembles its own
 * filters and always uses the cache, while carEnduranceSearch uses the cache only for its initial
 * tag. Each method returns the request's Disposable for cancellation.
 */
package com.ralvadex.carmodel.model;

import presenter.CachePolicy;
import presenter.CarModelApi;
import presenter.ApiUrls;
import presenter.ParamKeys;
import presenter.RequestCallback;

import android.text.TextUtils;

import com.ralvadex.carmodel.bean.CarEnduranceSearchBean;
import com.ralvadex.carmodel.bean.CarSaleSearchBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.CacheKeyBuilder;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.Map;

public class RankSalesModel extends BaseModel<CarModelApi> {

    private static RankSalesModel sInstance;

    private RankSalesModel() {
        initialize();
    }

    /**
     * 单例
     */
    public static synchronized RankSalesModel getsInstance() {
        // Because of the synchronized modifier, concurrent first calls create a single instance.
        if (sInstance == null) {
            sInstance = new RankSalesModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 获取榜单月份
     */
    public Disposable getCarSaleMonthList(String tag, String monthListUrl, int num, RequestCallback callback) {
        // num is passed to getListBySize together with the caller's month list URL.
        return ApiClient.request(tag, apiService.getListBySize(monthListUrl, num), callback);
    }

    /**
     * 获取榜单月份
     */
    public Disposable getDraroNoMediaMonthList(String tag, String monthListUrl, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getRankDraroNoMediaMonths(monthListUrl),callback);
    }

    /**
     * 关注接口
     */
    public Disposable addAttention(String tag, String id, RequestCallback callback) {
        StringParams params = new StringParams();
        // The followed item's id is the only parameter, sent under ParamKeys.attentionId to the
        // fixed addAttentionNewsUrl rather than to a URL the caller supplies.
        params.put(ParamKeys.attentionId, id);
        return ApiClient.request(tag, apiService.submitConcernOption(ApiUrls.addAttentionNewsUrl, params.getParams()), callback);
    }

    /**
     * 获取销量列表
     */
    public Disposable carSaleSearch(String tag, String url, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.searchCarSale(url, params), callback);
    }

    /**
     * 获取销量列表
     */
    public Disposable carSaleSearchInit(String tag, String url, String date, String price, String level, String grade, String series, String type, String type_shun, String pagesize, String pageindex,String flag, RequestCallback callback) {
        // No city is sent here; type and type_shun become the sort type and sort order, and
        // pagesize and pageindex become the page size and page index.
        StringParams params = new StringParams();
        params.put("priceRange", price);
        params.put("level", level);
        params.put("energy", grade);
        params.put("manu", series);
        params.put(ParamKeys.sortType, type);
        params.put(ParamKeys.sortOrder, type_shun);
        params.put("size", pagesize);
        params.put("pageIndex", pageindex);
        // flag and date are added only when they are non-empty. TextUtils.isEmpty treats null and
        // an empty string alike, so either one leaves the key out of both the request and the
        // cache key.
        if(!TextUtils.isEmpty(flag)){
            params.put("flag",flag);
        }
        if(!TextUtils.isEmpty(date)){
            params.put("date",date);
        }
        Observable<HttpResult<CarSaleSearchBean>> methodFlowable = apiService.searchCarSale(url, params.getParams());
        // This method always goes through the cache and has no isInit switch; the key comes from
        // url and the assembled params.
        return ApiClient.requestWithCache(tag, methodFlowable, callback,
                CacheKeyBuilder.buildKey(url, params),
                new TypeToken<HttpResult<CarSaleSearchBean>>() {
                }.getType(), CachePolicy.defaultPolicy());
    }

    public Disposable getShareInfo(String tag, String url, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getZTShare(url), callback);
    }

    public Disposable getRankDraroNoMediaInfo(String tag,String url,int type,RequestCallback callback) {
        StringParams params = new StringParams();
        params.put(ParamKeys.rankId, url);
        // The url argument is sent as the rank id and type as the rank type, both to the fixed
        // creatorRankUrl.
        params.put(ParamKeys.rankType, type);
        return ApiClient.request(tag,apiService.postRankDraroNoUsers(ApiUrls.creatorRankUrl,params.getParams()), callback);
    }

    public Disposable carEnduranceSearch(String tag, String url, Map<String, String> params, RequestCallback callback) {
        Observable<HttpResult<CarEnduranceSearchBean>> methodFlowable = apiService.searchEndurance(url, params);
        // Only the tag S_TAG_INIT, in any letter case, takes the cached path, keyed from url and
        // the caller's map; for example "s_tag_init" is cached, while any other tag goes through a
        // plain request.
        if("S_TAG_INIT".equalsIgnoreCase(tag)){
            Type type = new TypeToken<HttpResult<CarEnduranceSearchBean>>() {
            }.getType();
            return ApiClient.requestWithCache(tag, methodFlowable, callback,
                    CacheKeyBuilder.buildKeyFromMap(url, params), type, CachePolicy.defaultPolicy());
        }else{
            return ApiClient.request(tag,methodFlowable, callback);
        }
    }

}
