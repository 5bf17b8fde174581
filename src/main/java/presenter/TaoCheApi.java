/*
 * Retrofit service declaration for the used-car screens. Every method takes its full address
 * through @Url, so one interface can reach any host, and each returns an RxJava Observable of
 * HttpResult wrapping the typed data. GET methods send their map as query parameters,
 * @FormUrlEncoded POST methods send theirs as form fields, and postAdInfo sends its map as the
 * request body. With the usual RxJava call adapter, the request is made when the Observable is
 * subscribed, not when the method is called.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.taoche.bean.ClueBean;
import com.ralvadex.taoche.bean.ClueInfoBean;
import com.ralvadex.taoche.bean.LikeBean;
import com.ralvadex.taoche.bean.PhoneData;
import com.ralvadex.taoche.bean.SearchResultModel;
import com.ralvadex.taoche.bean.TaoCheAdResponseBean;
import com.ralvadex.taoche.bean.TaoCheBrandBean;
import com.ralvadex.taoche.bean.TaoCheCarResourceInfo;
import com.ralvadex.taoche.bean.TaoCheFavoriteCarBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.taoche.bean.TaoCheLoanResponseBean;
import com.ralvadex.taoche.bean.TaoChePhoneBean;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceResponseBean;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.taoche.bean.TaoCheSellCarInfoResponseBean;
import com.ralvadex.taoche.bean.TaoCheSerialGroupBean;
import com.ralvadex.taoche.bean.TaoCheShopDetailBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailResponseBean;
import com.ralvadex.taoche.bean.TaoCheValuationBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface TaoCheApi {



    /**
     * @param phoneinfoparams 电话信息参数
     */
    @GET
    io.reactivex.Observable<HttpResult<PhoneData>> getSalerBindInfo(@Url String getSalerBindInfoUrl, @Query("salerBindInfoid") String phoneinfoparams);

    /**
     * 获取品牌列表数据
     *
     * @param params 请求的url参数
     */
    @GET
    io.reactivex.Observable<HttpResult<List<TaoCheBrandBean>>> getBrandList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取验证码
     *
     * @param url    请求的数据的url
     * @param params 请求的参数
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> sendMobileCode(@Url String url, @Field("mobile") String params);


    /**
     * 获取车系分组数据
     *
     * @param params 搜索参数
     */
    @GET
    io.reactivex.Observable<HttpResult<List<TaoCheSerialGroupBean>>> getSerialGroupList(@Url String getSerialGroupListUrl, @QueryMap Map<String, String> params);


    /**
     * 获取推荐 焦点图数据
     *
     * @param params 查询的参数
     */
    @GET
    io.reactivex.Observable<HttpResult<TaoCheHomeHeaderResponseBean>> getHomeHeaderInfo(@Url String getHomeHeaderInfoUrl, @QueryMap Map<String, String> params);


    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ClueBean>> saveClue(@Url String saveClueUrl, @FieldMap Map<String, String> params);


    /**
     * 获取意向车源数据
     *
     * @param params 请求的参数
     */
    @GET
    io.reactivex.Observable<HttpResult<TaoCheRecommendTradeSourceResponseBean>> getRecommendTradeSource(@Url String recommendTradeSourceUrl, @QueryMap Map<String, String> params);


    /**
     * 获取车辆列表信息
     *
     * @param params 查询的参数
     */
    @GET
    io.reactivex.Observable<HttpResult<TaoCheCarResourceInfo>> getCarResourceInfo(@Url String carResourceInfo, @QueryMap Map<String, String> params);


    @GET
    io.reactivex.Observable<HttpResult<TaoCheScreenUsedCarBean>> getScreenUsedCar(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取成交信息
     *
     * @param url    获取成交信息
     * @param params 需要的参数
     */
    @GET
    io.reactivex.Observable<HttpResult<TaoCheTradeDetailResponseBean>> getTradeDetail(@Url String url, @QueryMap Map<String, String> params);


    @GET
    io.reactivex.Observable<HttpResult<SearchResultModel>> searchCar(@Url String searchCarUrl, @QueryMap Map<String, String> params);


    @GET
    io.reactivex.Observable<HttpResult<TaoChePhoneBean>> getPhoneInfo(@Url String phoneInfoUrl, @QueryMap Map<String, String> params);


    @GET
    io.reactivex.Observable<HttpResult<TaoCheFavoriteCarBean>> getFavoriteCar(@Url String favoriteCarUrl, @QueryMap Map<String, String> params);


    /**
     * The server's reply is parsed as HttpResult<String>, the same wrapper that postFormData and
     * postCarSaleClue use.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postFavoriteFormText(@Url String postFavoriteFormTextUrl, @FieldMap Map<String, String> param);


    /**
     * @param url 请求的url
     * @param params 请求的参数
     * @return 返回的数据
     */
    @GET
    io.reactivex.Observable<HttpResult<TaoCheResBean>> getResource(@Url String url, @QueryMap Map<String, String> params);
    /**
     *  提交表单数据
     * @param url 请求的url
     * @param params 请求的参数
     * @return 返回的数据
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postFormData(@Url String url, @FieldMap Map<String, String> params);




    @GET
    io.reactivex.Observable<HttpResult<Boolean>> checkFavoriteState(@Url String url, @QueryMap Map<String, String> params);


    @GET
    io.reactivex.Observable<HttpResult<ClueInfoBean>> getClueInfo(@Url String url, @QueryMap Map<String, String> param);


    @GET
    io.reactivex.Observable<HttpResult<TaoCheLoanResponseBean>> getLoanInfo(@Url String url, @QueryMap Map<String, String> param);

    /**
     * 提交卖车信息
     *
     * @param url    请求的url地址
     * @param params 需要的参数
     * @return 返回的数据
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<String>> postCarSaleClue(@Url String url, @FieldMap Map<String, String> params);


    @GET
    io.reactivex.Observable<HttpResult<TaoCheSellCarInfoResponseBean>> getCarSaleInfo(@Url String url, @QueryMap Map<String, String> params);


    @POST
    io.reactivex.Observable<HttpResult<TaoCheAdResponseBean>> postAdInfo(@Url String url, @Body Map<String, Object> params);


    /**
     * Form-encoded like saveClue, but the reply is parsed into TaoCheValuationBean.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<TaoCheValuationBean>> postValuation(@Url String url, @FieldMap Map<String, String> param);


    @GET
    io.reactivex.Observable<HttpResult<LikeBean>> getLikeList(@Url String url, @QueryMap Map<String, String> param);


    @GET
    io.reactivex.Observable<HttpResult<TaoCheShopDetailBean>> getShopDetail(@Url String url, @QueryMap Map<String, String> param);

    /**
     * HttpResult<Object> leaves the data untyped; its runtime shape is whatever the converter
     * builds.
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> postFormObject(@Url String url, @FieldMap Map<String, String> params);

}
