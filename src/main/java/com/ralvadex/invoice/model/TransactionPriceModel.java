package com.ralvadex.invoice.model;

import presenter.ApiUrls;
import presenter.InvoiceApi;
import presenter.InvoiceDataLoader;
import presenter.RequestCallback;
import presenter.RequestParams2;

import com.ralvadex.carmodel.common.base.BaseModel;
import com.ralvadex.chart.library.bean.CarAllPriceChartBean;
import com.ralvadex.chart.library.bean.ChartBean;
import com.ralvadex.invoice.bean.CarModelInvoicePriceListAllBean;
import com.ralvadex.invoice.bean.InvoceRecommendListResponseBean;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.invoice.bean.InvoicePriceListResponseBean;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

/**
 * Requests of the invoice and owners' price pages. Each method's first argument is the tag that
 * the callback's onRequestStart, onRequestSuccess and onRequestFail receive. Unless said
 * otherwise, the callback receives the answer's data, and an answer without data reaches it not
 * at all.
 */
public class TransactionPriceModel extends BaseModel<InvoiceApi> {

    public static final String TAG_TICKET_LIST = "S_TAG_TP_TICKET_LIST";
    public static final String TAG_TICKET_LIST_MORE = "S_TAG_TP_TICKET_LIST_MORE";
    public static final String TAG_TICKET_CITY_LIST = "S_TAG_TP_TICKET_CITY_LIST";
    public static final String TAG_ALL_CARS = "S_TAG_TP_ALL_CARS";

    private static TransactionPriceModel sInstance;

    private TransactionPriceModel() {
        initialize();
    }

    public static synchronized TransactionPriceModel getsInstance() {
        if (sInstance == null) {
            sInstance = new TransactionPriceModel();
        }
        return sInstance;
    }

    @Override
    protected Class<InvoiceApi> setService() {
        return InvoiceApi.class;
    }

    /** The answer's data alone. */
    static <T> Observable<T> data(Observable<HttpResult<T>> call) {
        return call.filter(new Predicate<HttpResult<T>>() {
            @Override
            public boolean test(HttpResult<T> result) {
                return result != null && result.data != null;
            }
        }).map(new Function<HttpResult<T>, T>() {
            @Override
            public T apply(HttpResult<T> result) {
                return result.data;
            }
        });
    }

    private static <T> Disposable request(String tag, Observable<HttpResult<T>> call, RequestCallback callback) {
        return ApiClient.request(tag, data(call), callback);
    }

    private static String cacheKey(String url, Map<String, String> params) {
        return url + params;
    }

    /**
     * One page of a car's invoices. The lists in the answer are encrypted; filter chooses all
     * invoices (0) or those with full details (1).
     */
    public Disposable getInvoicePriceList(String tag, String serialId, String carId, String cityId, String order,
                                          String page, int filter, RequestCallback callback) {
        return request(tag, apiService.getPriceList(ApiUrls.invoicePriceListUrl,
                priceListParams(serialId, carId, cityId, order, page, filter)), callback);
    }

    private Map<String, String> priceListParams(String serialId, String carId, String cityId, String order,
                                                String page, int filter) {
        return new RequestParams2()
                .put("serialId", serialId)
                .put("carId", carId)
                .put("cityId", cityId)
                .put("sort", order)
                .put("pageIndex", page)
                .put("pageSize", 20)
                .put("type", filter)
                .getMap();
    }

    private Observable<HttpResult<List<InvoiceAroundCityBean>>> aroundCities(String serialId, String carId, String cityId) {
        return apiService.getAroundCities(ApiUrls.priceAroundCityUrl, new RequestParams2()
                .put("serialId", serialId)
                .put("carId", carId)
                .put("cityId", cityId)
                .getMap());
    }

    /**
     * The cities around and the first page of invoices together; the callback receives a
     * CarModelInvoicePriceListAllBean.
     */
    public void mergeAroundCityAndInvoicePriceList(String tag, String serialId, String carId, String cityId,
                                                   String order, int filter, RequestCallback callback) {
        InvoiceDataLoader.loadAroundCityAndPrice(tag, aroundCities(serialId, carId, cityId),
                apiService.getPriceList(ApiUrls.invoicePriceListUrl,
                        priceListParams(serialId, carId, cityId, order, "1", filter)),
                callback);
    }

    /**
     * As mergeAroundCityAndInvoicePriceList, with the two price charts as well. A part that fails
     * or has no data stays unset.
     */
    public Disposable mergeAllData(String tag, String serialId, String carId, String cityId, String order,
                                   int filter, RequestCallback callback) {
        Map<String, String> chartParams = chartParams(serialId, carId, cityId);
        Observable<CarModelInvoicePriceListAllBean> all = Observable.zip(
                aroundCities(serialId, carId, cityId).onErrorReturnItem(new HttpResult<List<InvoiceAroundCityBean>>()),
                apiService.getPriceList(ApiUrls.invoicePriceListUrl, priceListParams(serialId, carId, cityId, order, "1", filter))
                        .onErrorReturnItem(new HttpResult<InvoicePriceListResponseBean>()),
                apiService.getChartData(ApiUrls.carGauseDataUrl, chartParams).onErrorReturnItem(new HttpResult<ChartBean>()),
                apiService.getPriceChartData(ApiUrls.landingPriceGauseUrl, chartParams).onErrorReturnItem(new HttpResult<ChartBean>()),
                new Function4<HttpResult<List<InvoiceAroundCityBean>>, HttpResult<InvoicePriceListResponseBean>,
                        HttpResult<ChartBean>, HttpResult<ChartBean>, CarModelInvoicePriceListAllBean>() {
                    @Override
                    public CarModelInvoicePriceListAllBean apply(HttpResult<List<InvoiceAroundCityBean>> around,
                                                                 HttpResult<InvoicePriceListResponseBean> prices,
                                                                 HttpResult<ChartBean> carChart,
                                                                 HttpResult<ChartBean> landingChart) {
                        CarModelInvoicePriceListAllBean bean = new CarModelInvoicePriceListAllBean();
                        bean.setAroundCity(around.data);
                        bean.setInvoicePriceList(prices.data);
                        bean.setChartBeanLuoCheJia(carChart.data);
                        bean.setChartBeanLuoDiJia(landingChart.data);
                        return bean;
                    }
                });
        return ApiClient.request(tag, all, callback);
    }

    private Map<String, String> chartParams(String serialId, String carId, String cityId) {
        return new RequestParams2()
                .put("serialId", serialId)
                .put("carId", carId)
                .put("cityId", cityId)
                .getMap();
    }

    /**
     * The price distributions of a car in the user's city: the bare car price and the on-the-road
     * price. The callback receives a CarAllPriceChartBean; a chart without data stays unset.
     */
    public Disposable getStatisticData(String tag, String serialId, String carId, RequestCallback callback) {
        Map<String, String> params = chartParams(serialId, carId, presenter.AppInfoFacade.getFirstValue());
        Observable<CarAllPriceChartBean> charts = Observable.zip(
                apiService.getChartData(ApiUrls.carGauseDataUrl, params),
                apiService.getPriceChartData(ApiUrls.landingPriceGauseUrl, params),
                new BiFunction<HttpResult<ChartBean>, HttpResult<ChartBean>, CarAllPriceChartBean>() {
                    @Override
                    public CarAllPriceChartBean apply(HttpResult<ChartBean> carChart, HttpResult<ChartBean> landingChart) {
                        CarAllPriceChartBean bean = new CarAllPriceChartBean();
                        bean.chartBeanLuoCheJia = carChart.data;
                        bean.chartBeanLuoDiJia = landingChart.data;
                        return bean;
                    }
                });
        return ApiClient.request(tag, charts, callback);
    }

    /** The cities with invoices of a car (a TransactionPriceTicketCityResponseBean). */
    public Disposable getCityList(String tag, String serialId, String carId, RequestCallback callback) {
        return request(tag, apiService.getTransactionPriceTicketCities(ApiUrls.priceCityListUrl, new RequestParams2()
                .put("serialId", serialId)
                .put("carId", carId)
                .getMap()), callback);
    }

    /** The live shows about a serial (a List of InvoiceLiveBean). */
    public Disposable getLiveData(String tag, String serialId, RequestCallback callback) {
        return request(tag, apiService.getLiveList(ApiUrls.priceLiveListUrl, new RequestParams2()
                .put("serialId", serialId)
                .getMap()), callback);
    }

    /** The monthly discount trend of a serial (a LineChartBean). */
    public Disposable getChartData(String tag, String serialId, RequestCallback callback) {
        return request(tag, apiService.getLineChart(ApiUrls.serialPriceInfoUrl, new RequestParams2()
                .put("serialId", serialId)
                .put("cityId", presenter.AppInfoFacade.getFirstValue())
                .getMap()), callback);
    }

    /** The cars of a serial, by year, with their invoice prices (an InvoiceSerialListResponseBean). */
    public Disposable getCarDiscountList(String tag, String serialId, String cityId, RequestCallback callback) {
        return request(tag, apiService.getSerialList(ApiUrls.carDiscountListUrl, new RequestParams2()
                .put("serialId", serialId)
                .put("cityId", cityId)
                .getMap()), callback);
    }

    /** The cities around the given one (an InvoiceSerialAroundCityBean). */
    public Disposable getAroundCities(String tag, String cityId, RequestCallback callback) {
        return request(tag, apiService.getSerialAroundCities(ApiUrls.aroundCitiesUrl, new RequestParams2()
                .put("cityId", cityId)
                .getMap()), callback);
    }

    /**
     * The cars the user may like. The callback receives each answer, the stored one first, as a
     * CacheResult of the HttpResult.
     */
    public Disposable getLikeCar(String tag, String cityId, RequestCallback callback) {
        Map<String, String> params = new RequestParams2().put("cityId", cityId).getMap();
        return ApiClient.requestWithCache(tag, apiService.getLikeCars(ApiUrls.priceLikeCarUrl, params), callback,
                cacheKey(ApiUrls.priceLikeCarUrl, params),
                new TypeToken<HttpResult<InvoiceLikeCarBean>>() {
                }.getType(), presenter.CachePolicy.getDefault());
    }

    /**
     * The recommended cars of the invoice home page, as getLikeCar delivers them (CacheResult).
     */
    public Disposable getRecommendPriceList(String tag, RequestCallback callback) {
        Map<String, String> params = new RequestParams2()
                .put("cityId", presenter.AppInfoFacade.getFirstValue())
                .getMap();
        return ApiClient.requestWithCache(tag, apiService.getRecommendList(ApiUrls.priceCommendCarUrl, params), callback,
                cacheKey(ApiUrls.priceCommendCarUrl, params),
                new TypeToken<HttpResult<InvoceRecommendListResponseBean>>() {
                }.getType(), presenter.CachePolicy.getDefault());
    }

    private Map<String, String> carParams(String carId, String cityId, String serialId) {
        return new RequestParams2()
                .put("carId", carId)
                .put("cityId", cityId)
                .put("serialId", serialId)
                .getMap();
    }

    /** The dealers' price of a car (a BottomPriceBean). */
    public Disposable getDealerPrice(String tag, String carId, String cityId, String serialId, RequestCallback callback) {
        return request(tag, apiService.getBottomPrice(ApiUrls.dealerPriceUrl, carParams(carId, cityId, serialId)), callback);
    }

    /** The text of the price-ask button (a BottomButtonTextBean). */
    public Disposable getButtonNumText(String tag, String carId, String cityId, String serialId, RequestCallback callback) {
        return request(tag, apiService.getBottomButtonText(ApiUrls.minPriceButtonUrl, carParams(carId, cityId, serialId)),
                callback);
    }

    /** One invoice's picture (a TransactionPriceTicketDetailBean). */
    public Disposable getTPTicketDetail(String tag, String action, String ticketId, RequestCallback callback) {
        return request(tag, apiService.getTransactionPriceTicketDetail(ApiUrls.invoiceUrlByIdUrl, new RequestParams2()
                .put("method", action)
                .put("id", ticketId)
                .getMap()), callback);
    }

    /**
     * The configured content of an invoice page: type 1 the home page's head (an
     * InvoiceHomeHeaderBean), type 2 the upload page's hint (an InvoicePublishTipBean).
     */
    public Disposable getResData(String tag, int type, RequestCallback callback) {
        Map<String, String> params = new RequestParams2().put("type", type).getMap();
        if (type == 1) {
            return request(tag, apiService.getHomeHeader(ApiUrls.commonMaterialUrl, params), callback);
        }
        return request(tag, apiService.getPublishTip(ApiUrls.commonMaterialUrl, params), callback);
    }

    /** One page of the owners' prices of the serials at url (a List of TransactionPriceHomeBean). */
    public Disposable getTPInfoList(String tag, String url, int page, RequestCallback callback) {
        return request(tag, apiService.getTransactionPriceHomes(url, new RequestParams2()
                .put("pageIndex", page)
                .put("pageSize", 20)
                .getMap()), callback);
    }

    /** The serials whose names start with key (a List of SerialSearchResult). */
    public Disposable searchSuggest(String tag, String key, RequestCallback callback) {
        return request(tag, apiService.getSerialSearchResults(ApiUrls.vehicleSuggestWordUrl, new RequestParams2()
                .put("keyword", key)
                .put("cityId", presenter.AppInfoFacade.getFirstValue())
                .getMap()), callback);
    }
    /**
     * One page of the owners' invoices of a car in a city (a TransactionPriceTicketResponseBean),
     * newest first or, with sort 1, cheapest first. The tag is TAG_TICKET_LIST for the first page
     * and TAG_TICKET_LIST_MORE for the others.
     *
     * @param carName     the car's name, sent along so that the list can name it
     * @param withPicture only invoices with a picture
     */
    public Disposable getTPTicketList(String cityId, int page, String carId, String serialId, String carName, int sort,
                                      RequestCallback callback, boolean withPicture) {
        return request(page > 1 ? TAG_TICKET_LIST_MORE : TAG_TICKET_LIST,
                apiService.getTransactionPriceTickets(ApiUrls.carPriceTicketsUrl, new RequestParams2()
                        .put("cityId", cityId)
                        .put("carId", carId)
                        .put("serialId", serialId)
                        .put("carName", carName)
                        .put("sort", sort)
                        .put("hasPicture", withPicture ? 1 : 0)
                        .put("pageIndex", page)
                        .put("pageSize", 20)
                        .getMap()), callback);
    }

    /** The cities with invoices of a car (a TransactionPriceTicketCityResponseBean), under TAG_TICKET_CITY_LIST. */
    public Disposable getTPCityList(String cityId, String carId, String serialId, RequestCallback callback) {
        return request(TAG_TICKET_CITY_LIST, apiService.getTransactionPriceTicketCities(ApiUrls.carPriceCityUrl,
                new RequestParams2()
                        .put("cityId", cityId)
                        .put("carId", carId)
                        .put("serialId", serialId)
                        .getMap()), callback);
    }

    /** The lowest price of a serial in a city (a BottomPriceBean). */
    public Disposable getSerialPrices(String tag, String cityId, String serialId, RequestCallback callback) {
        return request(tag, apiService.getBottomPriceSecond(ApiUrls.serialPricesUrl, new RequestParams2()
                .put("cityId", cityId)
                .put("serialId", serialId)
                .getMap()), callback);
    }

    /**
     * The cars of a serial as rows of the car picker (a List of TPCarsBean), under
     * TAG_ALL_CARS; with myPublish, only the cars the user has uploaded invoices of.
     */
    public Disposable getTPAllCars(String cityId, String serialId, String carId, boolean myPublish,
                                   RequestCallback callback) {
        return request(TAG_ALL_CARS, apiService.getTPCars(ApiUrls.cityCarListUrl, new RequestParams2()
                .put("cityId", cityId)
                .put("serialId", serialId)
                .put("carId", carId)
                .put("myPublish", myPublish ? 1 : 0)
                .getMap()), callback);
    }
}
