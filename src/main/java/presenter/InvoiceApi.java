/*
 * Retrofit service for the invoice-price screens, where every call takes a full request URL
 * through @Url instead of a path relative to a base URL. GET calls send their arguments as a query
 * map, form POSTs as URL-encoded fields, and the picture upload as multipart parts. Each call
 * returns an RxJava Observable of HttpResult wrapping the typed payload, and with Retrofit's
 * RxJava adapter no request is sent until that Observable is subscribed. Callers pick the URL and
 * build the parameter map, so these methods carry no endpoint knowledge of their own.
 */
package presenter;

import com.ralvadex.chart.library.bean.ChartBean;
import com.ralvadex.invoice.bean.BottomButtonTextBean;
import com.ralvadex.invoice.bean.BottomPriceBean;
import com.ralvadex.carmodel.bean.ChartBeanSon;
import com.ralvadex.invoice.bean.InvoceListResponseBean;
import com.ralvadex.invoice.bean.InvoceRecommendListResponseBean;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoiceDealerListBean;
import com.ralvadex.invoice.bean.InvoiceDetailBean;
import com.ralvadex.invoice.bean.InvoiceEncryptListBean;
import com.ralvadex.invoice.bean.InvoiceHomeHeaderBean;
import com.ralvadex.invoice.bean.InvoiceLikeCarBean;
import com.ralvadex.invoice.bean.InvoiceLiveBean;
import com.ralvadex.invoice.bean.InvoicePriceListResponseBean;
import com.ralvadex.invoice.bean.InvoicePublishTipBean;
import com.ralvadex.invoice.bean.InvoiceRecommendBean;
import com.ralvadex.carmodel.bean.InvoiceSerialAroundCityBean;
import com.ralvadex.carmodel.bean.InvoiceSerialListResponseBean;
import com.ralvadex.invoice.bean.LineChartBean;
import com.ralvadex.invoice.bean.PictureUrlBeen;
import com.ralvadex.invoice.bean.SaveInvoceInsuranceBean;
import com.ralvadex.invoice.bean.SerialSearchResult;
import com.ralvadex.carmodel.bean.TPCarSectionResponseBean;
import com.ralvadex.invoice.bean.TPCarsBean;
import com.ralvadex.invoice.bean.TransactionPriceHomeBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketCityResponseBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketDetailBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketResponseBean;
import com.ralvadex.carmodel.model.SaveInvoce;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface InvoiceApi {

    /**
     * The only call that takes a single named argument: the string is sent as the userIds query
     * parameter, and the payload stays untyped Object, leaving callers to interpret it.
     */
    @GET
    Observable<HttpResult<Object>> queryUsers(@Url String url, @Query(value = "userIds") String userids);

    /**
     * The payload is a list rather than a response bean, so an empty list, not a missing field, is
     * what a no-rows reply looks like.
     */
    @GET
    Observable<HttpResult<List<TransactionPriceHomeBean>>> getTransactionPriceHomes(@Url String url,
                                                                                    @QueryMap Map<String, String> params);

    /**
     * Ticket list, detail and city calls share the URL-plus-query-map shape; only the bean that
     * Gson fills differs.
     */
    @GET
    Observable<HttpResult<TransactionPriceTicketResponseBean>> getTransactionPriceTickets(@Url String url,
                                                                                          @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<TransactionPriceTicketDetailBean>> getTransactionPriceTicketDetail(@Url String url,
                                                                                             @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<TransactionPriceTicketCityResponseBean>> getTransactionPriceTicketCities(@Url String url,
                                                                                                   @QueryMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    Observable<HttpResult<SaveInvoce>> saveInvoice(@Url String url, @FieldMap Map<String, String> params);

    //图片上传接口
    @Multipart
    @POST
    Observable<HttpResult<PictureUrlBeen>> uploadPictures(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * The numbered form posts (One, Two, Three) all expect a bare String payload, so any
     * structured reply would have to be parsed by the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postInvoiceFormOne(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postInvoiceFormTwo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The recommend list, liked cars and serial search results are read-only lookups driven by the
     * query map.
     */
    @GET
    Observable<HttpResult<InvoceRecommendListResponseBean>> getRecommendList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<InvoiceLikeCarBean>> getLikeCars(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<List<SerialSearchResult>>> getSerialSearchResults(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Third of the numbered form posts, with the same field-map encoding and String payload as the
     * first two.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<String>> postInvoiceFormThree(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Insurance details are fetched by query rather than posted, unlike the save calls above.
     */
    @GET
    Observable<HttpResult<SaveInvoceInsuranceBean>> getInsuranceInfo(@Url String url, @QueryMap Map<String, String> params);

    /**
     * getChartData and getPriceChartData decode to the same ChartBean type, so the URL passed in
     * is the only thing that tells them apart.
     */
    @GET
    Observable<HttpResult<ChartBean>> getChartData(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<ChartBean>> getPriceChartData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The home header and the publish tip are single-bean screen lookups.
     */
    @GET
    Observable<HttpResult<InvoiceHomeHeaderBean>> getHomeHeader(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<InvoicePublishTipBean>> getPublishTip(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Serial-level around-city data uses a carmodel bean, unlike getAroundCities, which returns a
     * list of invoice beans.
     */
    @GET
    Observable<HttpResult<InvoiceSerialAroundCityBean>> getSerialAroundCities(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<InvoiceSerialListResponseBean>> getSerialList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Unlike the other numbered form posts, this one decodes to Object, so callers only learn
     * whether the status succeeded.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> postInvoiceFormFour(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The live list comes back as a bare list, like the around-city and transaction-price home
     * calls.
     */
    @GET
    Observable<HttpResult<List<InvoiceLiveBean>>> getLiveList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The dealer list, detail and encrypted list are single-bean GETs keyed only by the query map.
     */
    @GET
    Observable<HttpResult<InvoiceDealerListBean>> getDealerList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<InvoiceDetailBean>> getDetail(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<InvoiceEncryptListBean>> getEncryptList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The recommend detail returns a single bean, whereas getRecommendList returns a list
     * response.
     */
    @GET
    Observable<HttpResult<InvoiceRecommendBean>> getRecommendDetail(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Text for the bottom button, fetched separately from the bottom price.
     */
    @GET
    Observable<HttpResult<BottomButtonTextBean>> getBottomButtonText(@Url String url, @QueryMap Map<String, String> params);

    /**
     * This list is the around-city half that InvoiceDataLoader.loadAroundCityAndPrice merges with
     * getPriceList.
     */
    @GET
    Observable<HttpResult<List<InvoiceAroundCityBean>>> getAroundCities(@Url String url, @QueryMap Map<String, String> params);

    /**
     * getBottomPrice and getBottomPriceSecond share BottomPriceBean, so only the URL and
     * parameters distinguish the two requests.
     */
    @GET
    Observable<HttpResult<BottomPriceBean>> getBottomPrice(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<BottomPriceBean>> getBottomPriceSecond(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The section info, line chart and price list calls feed the price pages; the price list is
     * the other half of the merged around-city load.
     */
    @GET
    Observable<HttpResult<TPCarSectionResponseBean>> getSectionInfo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<LineChartBean>> getLineChart(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<InvoicePriceListResponseBean>> getPriceList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Invoice list, distinct from the price list above despite the similar name.
     */
    @GET
    Observable<HttpResult<InvoceListResponseBean>> getInvoceList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * ChartBeanSon comes from the carmodel bean package rather than the chart library's ChartBean.
     */
    @GET
    Observable<HttpResult<ChartBeanSon>> getChartSon(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The cars of a serial with their invoice prices, grouped by year and city, for the car picker
     * of the price list.
     */
    @GET
    Observable<HttpResult<List<TPCarsBean>>> getTPCars(@Url String url, @QueryMap Map<String, String> params);
}
