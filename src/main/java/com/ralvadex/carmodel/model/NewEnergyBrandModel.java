/*
 * Lazily created singleton that issues the new-energy home screen requests: a recommended brand
 * list, a combined price-reduction and sales-ranking block, a cached header payload, and a "guess
 * you like" list. getPriceReduceList runs two endpoint calls and zips their results into one
 * HttpResult holding a list of HomeSaleAndReduceBean, told apart by a flag. Every method returns
 * the Disposable that ApiClient produces for the given tag.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.CachePolicy;
import presenter.GsonProvider2;
import presenter.ParamKeys3;
import presenter.RequestCallback;

import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.bean.HomePriceReduceBean;
import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.ralvadex.carmodel.bean.HomeSaleRankingBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewEnergyBrandModel extends BaseModel<CarModelApi> {

    private static NewEnergyBrandModel sInstance;

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    private NewEnergyBrandModel() {
        initialize();
    }

    /**
     * The method is synchronized so the single instance is created only once, even when several
     * threads call it first.
     */
    public static synchronized NewEnergyBrandModel getsInstance() {
        if (sInstance == null) {
            sInstance = new NewEnergyBrandModel();
        }
        return sInstance;
    }

    /**
     * 新能源品牌推荐接口
     *
     * @param tag
     * @param requestCallback
     * @return
     */
    public Disposable getMasterBrandList(String tag, RequestCallback requestCallback) {
        StringParams params = new StringParams();
        // The request asks for 13 brands of type "ne", tagged with the current app version.
        params.put(ParamKeys3.KEY_COUNT, 13);
        params.put("type", "ne");
        params.put("app_ver", AppInfo2.getInstance().getAppVersion());
        return ApiClient.request(tag, apiService.getMasterBrandList(ApiUrls5.MASTER_BRAND_LIST, params.getParams()), requestCallback);
    }

    /**
     * 获取降价和销售排行车系
     *
     * @param tag
     * @param cityId
     * @param appVer
     * @param requestCallback
     * @return
     */
    public Disposable getPriceReduceList(String tag, final String cityId, final String appVer, RequestCallback requestCallback) {
        // The price-reduction endpoint takes cityId and appVer as separate arguments, while the
        // sales-ranking endpoint gets them inside a param map keyed cityId and app_ver.
        Observable<HttpResult<HomePriceReduceBean>> mObservable = apiService.getPriceReduceList(ApiUrls5.PRICE_REDUCE_LIST, cityId, appVer);
        StringParams rankParams = new StringParams();
        rankParams.put("cityId", cityId);
        rankParams.put("app_ver", appVer);
        Observable<HttpResult<HomeSaleRankingBean>> saleObservable = apiService.getSaleRankList(ApiUrls5.SALE_RANK_LIST, rankParams.getParams());
        // zip pairs one emission from each source and emits only after both have emitted. An error
        // from either source ends the combined stream.
        Observable<HttpResult<List<HomeSaleAndReduceBean>>> observable = Observable.zip(mObservable, saleObservable,
                (homePriceReduceBeanHttpResult, homeSaleRankingBeanHttpResult) -> {
                    HttpResult<List<HomeSaleAndReduceBean>> combineHomeSaleAndReduceBeans = new HttpResult<>();
                    // The outer status is fixed at 1 whatever the inner results were. Each part is
                    // added only when its own status equals HttpResult.SUCC_STATE, so the list can
                    // hold zero, one or two entries.
                    combineHomeSaleAndReduceBeans.status = 1;
                    List<HomeSaleAndReduceBean> homeSaleAndReduceBeans = new ArrayList<>();
                    if (homePriceReduceBeanHttpResult != null && homePriceReduceBeanHttpResult.status == HttpResult.SUCC_STATE) {
                        HomePriceReduceBean mHomePriceReduceBean = homePriceReduceBeanHttpResult.data;
                        if (mHomePriceReduceBean != null) {
                            List<HomeHeaderBean.PriceReduceListBean> items = mHomePriceReduceBean.getPriceReduceList();
                            // The items are converted to ListBeanX by a Gson round trip to JSON.
                            // Fields are matched by their serialized names, and any field
                            // ListBeanX lacks is dropped.
                            List<HomeSaleAndReduceBean.ListBeanX> itemList = GsonProvider2.getGson().fromJson(GsonProvider2.getGson().toJson(items), new TypeToken<List<HomeSaleAndReduceBean.ListBeanX>>() {
                            }.getType());
                            HomeSaleAndReduceBean priceReduceBean = new HomeSaleAndReduceBean();
                            priceReduceBean.setList(itemList);
                            // Flag 1 marks the price-reduction block and flag 0 marks the sales
                            // block. When both succeed, the price-reduction block comes first in
                            // the list.
                            priceReduceBean.setFlag(1);
                            homeSaleAndReduceBeans.add(priceReduceBean);
                        }
                    }
                    if (homeSaleRankingBeanHttpResult != null && homeSaleRankingBeanHttpResult.status == HttpResult.SUCC_STATE && homeSaleRankingBeanHttpResult.data != null) {
                        HomeSaleRankingBean homeSaleRankingBean = homeSaleRankingBeanHttpResult.data;
                        // The whole ranking bean is re-read as a HomeSaleAndReduceBean through the
                        // same JSON round trip, and the flag is then set to 0.
                        HomeSaleAndReduceBean salelBean = GsonProvider2.getGson().fromJson(GsonProvider2.getGson().toJson(homeSaleRankingBean), HomeSaleAndReduceBean.class);
                        salelBean.setFlag(0);
                        homeSaleAndReduceBeans.add(salelBean);
                    }
                    combineHomeSaleAndReduceBeans.data = homeSaleAndReduceBeans;
                    return combineHomeSaleAndReduceBeans;
                });
        return ApiClient.request(tag, observable, requestCallback);
    }

    /**
     * 新能源汽车 头部数据
     *
     * @param tag
     * @param url
     * @param cityId
     * @param requestCallback
     * @return
     */
    public Disposable getHomeNewEnergyHeaderData(String tag, String url, String cityId, RequestCallback requestCallback) {
        // The cache key joins url, tag and cityId with no separator. The cached type is
        // HttpResult<String>.
        return ApiClient.requestWithCache(tag, apiService.getHomeNewEnergyHeaderData(url, cityId), requestCallback, url + tag + cityId, new TypeToken<HttpResult<String>>() {
        }.getType(), CachePolicy.defaultPolicy());
    }

    /**
     * 猜你喜欢 头部 购买车型接口
     *
     * @param mTag
     * @param carListRequest
     */
    public Disposable getLikeList(String mTag, RequestCallback carListRequest) {
        // The params object is sent empty; nothing is put into it before the request.
        StringParams stringParam = new StringParams();
        return ApiClient.request(mTag, apiService.getLikeList(ApiUrls5.LIKE_LIST, stringParam.getParams()), carListRequest);
    }

}
