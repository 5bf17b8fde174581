/*
 * Loads home-page header blocks and price-reduction data through CarModelApi from a lazily created
 * singleton. Each of the three header methods fetches a raw string response through ApiClient's
 * cached path, keyed by url, tag and city. The price-reduction overloads either make one plain
 * request or run a price-reduction request and a luxury sale-ranking request together and merge
 * both into one list of HomeSaleAndReduceBean, each entry marked by a flag.
 */
package com.ralvadex.carmodel.model;

import presenter.ApiUrls5;
import presenter.CarModelApi;
import presenter.GsonProvider2;
import presenter.RequestCallback;
import presenter.SchedulerProvider;

import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.bean.HomePriceReduceBean;
import com.ralvadex.carmodel.bean.HomeSaleAndReduceBean;
import com.ralvadex.carmodel.bean.HomeSaleRankingBean;
import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeHeaderModel extends BaseModel<CarModelApi> {

    private static HomeHeaderModel sInstance;

    /**
     * Synchronized lazy creation; all callers share one instance and its apiService.
     */
    public static synchronized HomeHeaderModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeHeaderModel();
        }
        return sInstance;
    }

    private HomeHeaderModel() {
        initialize();
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }

    /**
     * 获取豪华车头部数据
     *
     * @param url
     * @param cityId
     * @param requestCallback
     */
    public Disposable getHomeLuxuryHeaderData(String tag, String url, String cityId, RequestCallback requestCallback) {
        Observable<HttpResult<String>> observable = apiService.getHomeHeaderData(url, cityId);
        return ApiClient.requestWithCache(tag, observable, requestCallback, url + tag + cityId, new TypeToken<HttpResult<String>>() {
        }.getType(), SchedulerProvider.defaultMode());
    }


    /**
     * 获取新能源头部数据
     *
     * @param url
     * @param cityId
     * @param requestCallback
     */
    public Disposable getHomeNewEnergyHeaderData(String tag, String url, String cityId, RequestCallback requestCallback) {
        Observable<HttpResult<String>> observable = apiService.getHomeHeaderData(url, cityId);
        return ApiClient.requestWithCache(tag, observable, requestCallback, url + tag + cityId, new TypeToken<HttpResult<String>>() {
        }.getType(), SchedulerProvider.defaultMode());
    }

    /**
     * 获取新车头部数据
     *
     * @param url
     * @param cityId
     * @param requestCallback
     */
    public Disposable getHomeNewCarHeaderData(String tag, String url, String cityId, RequestCallback requestCallback) {
        Observable<HttpResult<String>> observable = apiService.getHomeHeaderData(url, cityId);
        return ApiClient.requestWithCache(tag, observable, requestCallback, url + tag + cityId, new TypeToken<HttpResult<String>>() {
        }.getType(), SchedulerProvider.defaultMode());
    }


    /**
     * 获取降价列表数据
     *
     * @param emGB
     * @param code
     * @param requestCallback
     */
    public Disposable getPriceReduceList(String tag, String emGB, String code, String cityId, RequestCallback requestCallback) {
        Observable<HttpResult<HomePriceReduceBean>> observable = apiService.getHomePriceReduce(emGB, code, cityId);
        return ApiClient.request(tag, observable, requestCallback);
    }

    /**
     * Both requests go out together, and the callback gets one merged result only after each has
     * emitted; an error from either one ends the zipped stream with that error.
     */
    public Disposable getPriceReduceList(String tag, String emGB, String code, RequestCallback requestCallback) {
        // Here the first argument is the fixed gbPriceReduceListUrl, followed by emGB and code,
        // unlike the three-argument form above.
        Observable<HttpResult<HomePriceReduceBean>> priceReduceObservable = apiService.getHomePriceReduce(ApiUrls5.gbPriceReduceListUrl, emGB, code);
        StringParams stringParams = new StringParams();
        // The sale-ranking request sends emGB under "cityId" and code under "app_ver".
        stringParams.put("cityId",emGB);
        stringParams.put("app_ver",code);
        Observable<HttpResult<HomeSaleRankingBean>> saleRankingObserable = apiService.getHomeSaleRanking(ApiUrls5.luxurySaleRankUrl,stringParams.getParams());
        Observable<HttpResult<List<HomeSaleAndReduceBean>>> totalObservable = Observable.zip(priceReduceObservable, saleRankingObserable,(httpResultA, httpResultB) -> {
            HttpResult<List<HomeSaleAndReduceBean>> multiResult = new HttpResult<>();
            // The merged result always reports status 1, even when neither response succeeded and
            // the list is empty.
            multiResult.status = 1;
            List<HomeSaleAndReduceBean> homeSaleAndReduceBeanList= new ArrayList<>();
            if(httpResultA != null && httpResultA.status == HttpResult.SUCC_STATE){
                HomePriceReduceBean homePriceReduceBean = httpResultA.data;
                if(homePriceReduceBean != null){
                    List<HomeHeaderBean.PriceReduceListBean> priceReduceListBeans= homePriceReduceBean.getPriceReduceList();
                    // Serializing to JSON and parsing back copies price-reduction entries into
                    // ListBeanX by matching JSON field names; fields with no matching name are
                    // dropped.
                    List<HomeSaleAndReduceBean.ListBeanX> listBeans = GsonProvider2.getGson().fromJson(GsonProvider2.getGson().toJson(priceReduceListBeans),new TypeToken<List<HomeSaleAndReduceBean.ListBeanX>>() {
                    }.getType());
                    HomeSaleAndReduceBean homeSaleAndReduceBean = new HomeSaleAndReduceBean();
                    homeSaleAndReduceBean.setList(listBeans);
                    // Flag 1 marks the price-reduction entry, which is added first when present;
                    // the ranking entry, flag 0, follows it.
                    homeSaleAndReduceBean.setFlag(1);
                    homeSaleAndReduceBeanList.add(homeSaleAndReduceBean);
                }
            }
            // A response that is null or not SUCC_STATE just leaves its entry out, so the list
            // holds zero, one or two items.
            if(httpResultB != null && httpResultB.status == HttpResult.SUCC_STATE){
                HomeSaleRankingBean homeSaleRankingBean = httpResultB.data;
                // The whole ranking bean is converted to HomeSaleAndReduceBean the same way, by
                // JSON round-trip on matching field names.
                HomeSaleAndReduceBean homeSaleAndReduceBean = GsonProvider2.getGson().fromJson(GsonProvider2.getGson().toJson(homeSaleRankingBean),HomeSaleAndReduceBean.class);
                if(homeSaleAndReduceBean != null){
                    homeSaleAndReduceBean.setFlag(0);
                    homeSaleAndReduceBeanList.add(homeSaleAndReduceBean);
                }
            }
            multiResult.data =homeSaleAndReduceBeanList;
            return multiResult;
        });
        return ApiClient.request(tag, totalObservable, requestCallback);
    }
}
