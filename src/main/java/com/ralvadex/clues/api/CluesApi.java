package com.ralvadex.clues.api;

import com.ralvadex.clues.bean.ActiveInfo;
import com.ralvadex.clues.bean.CluesInfoBean;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftCouponOrderResBean;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.clues.bean.Item2SelectedStatusBean;
import com.ralvadex.clues.bean.LikeInfoBean;
import com.ralvadex.clues.bean.MessageInfoBean;
import com.ralvadex.clues.bean.MinPriceBean;
import com.ralvadex.clues.bean.OrderBean;
import com.ralvadex.clues.bean.OrderPayBean;
import com.ralvadex.clues.bean.PhoneData;
import com.ralvadex.clues.bean.PushActiveInfoBeen;
import com.ralvadex.clues.bean.RedPacketDetailBean;
import com.ralvadex.clues.bean.RecommendCarListBean;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.bean.LoanHasNewBean;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The clue (price inquiry, loan, purchase-gift order) API. Every call takes its absolute URL from
 * ApiUrls4; queries are GETs with their parameters in the query, submits are form POSTs.
 */
public interface CluesApi {

    /**
     * Sends the SMS verification code.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> sendMessage(@Url String url, @Field("content") String content);

    /**
     * The car style of an inquiry with its price in the city.
     */
    @GET
    Observable<HttpResult<GetCarInfoBean>> getCarInfo(@Url String url, @Query("carId") String carId, @Query("cityId") String cityId, @Query("locationCityId") String locationCityId);

    /**
     * Submits an inquiry.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<InquiryAddBean>> saveOrder(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Submits a price reduction alert.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> priceAdd(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Whether the user already has a quote for the car style.
     */
    @GET
    Observable<HttpResult<Object>> priceAskHasNew(@Url String url, @Query("cityId") String cityId, @Query("carId") String carId, @Query("phone") String phone, @Query("orderType") int orderType);

    @GET
    Observable<HttpResult<LoanHasNewBean>> priceAskHasNewAD(@Url String url, @Query("cityId") String cityId, @Query("carId") String carId, @Query("orderType") int orderType, @Query("serialId") String serialId);

    /**
     * Submits a one-touch inquiry.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<InquiryAddBean>> priceAskNewAddDraronoHui(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Subscribes to the launch of a car.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> saveOnMarketRemindData(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Cars of the same class.
     */
    @GET
    Observable<HttpResult<List<RecommendCarListBean>>> getSimilarCar(@Url String url, @Query("carId") String carId);

    /**
     * The dealers of a car style in a city.
     */
    @GET
    Observable<HttpResult<List<GetVendorListBean>>> getVendorList(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> recordCancellationOfInquiry(@Url String url, @Field("guid") String guid);

    @GET
    Observable<HttpResult<Object>> getLoanProductInfo(@Url String url, @Query("guid") String guid, @Query("carId") String carId, @Query("areaId") String areaId);

    @GET
    Observable<HttpResult<LoanHasNewBean>> getHasNew(@Url String url, @Query("cityId") String cityId, @Query("carId") String carId, @Query("phone") String phone, @Query("bizPlat") int bizPlat, @Query("orderType") int orderType);

    @GET
    Observable<HttpResult<Object>> getHasNewAD(@Url String url, @Query("cityId") String cityId, @Query("carId") String carId, @Query("phone") String phone, @Query("orderType") int orderType);

    /**
     * Submits an inquiry to the dealers of one-touch inquiry.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<InquiryAddBean>> dealerDraroNoHuiAdd(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<Item2SelectedStatusBean>> getItem2SelectedStatus(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<Object>> getCouponInfo(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> receiveCoupon(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The car, user and dealers of an inquiry form.
     */
    @GET
    Observable<HttpResult<CluesInfoBean>> getInquiryInfo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CluesInfoBean>> getYCHInquiryInfo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CluesInfoBean>> getLoanInfo(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The dealers of a purchase-gift activity.
     */
    @GET
    Observable<HttpResult<GiftDealerListBean>> getGiftDealersList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * A purchase-gift activity.
     */
    @GET
    Observable<HttpResult<ActiveInfo>> getActiveInfo(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Creates a purchase-gift order.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<OrderBean>> createOrder(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The pay SDK request of an order.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<OrderPayBean>> orderPay(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<GiftCouponOrderResBean>> getGiftCouponOrderList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * A purchase-gift order with its activity and dealers.
     */
    @GET
    Observable<HttpResult<RedPacketDetailBean>> getOrderDetail(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Uploads the invoice photo of an order.
     */
    @Multipart
    @POST
    Observable<HttpResult<MessageInfoBean>> postUploadImage(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<MessageInfoBean>> refund(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<PushActiveInfoBeen>> getPushActiveInfo(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<MessageInfoBean>> cancel(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<Object>> getClueInfoConfig(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<ClusLoanLikeInfo>> getLikeInfo(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> saveDefaultDealerLoan(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> saveDefaultDealerEnquiry(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Observable<HttpResult<LikeInfoBean>> fetchLikeInfo(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The coupons of an activity at a dealer.
     */
    @GET
    Observable<HttpResult<List<GiftCouponBean>>> getActiveCouponInfo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<Object>> getSpecialDealerList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<Object>> getAppointmentInfo(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<Object>> getDealerList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<CluesUserInfo>> getCarLatestPrice(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResult<MinPriceBean>> getSerialMinPrice(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The number to call for a dealer (or car style); the answer is a PhoneData itself, not an
     * HttpResult.
     */
    @GET
    Observable<PhoneData> getPhone(@Url String url, @QueryMap Map<String, String> params);
}
