/*
 * Wraps the clue, inquiry, dealer, coupon, order and loan endpoints as one-line request methods on
 * a single shared model. Each request method picks a URL constant from ApiUrls4 and calls the
 * matching method on the inherited apiService to build the call. It passes that call, with the
 * caller's tag and callback, to ApiClient.request and returns the Disposable that
 * ApiClient.request yields. Most methods forward a parameter map the caller has already built. The
 * vendor-list and serial-price methods build their own map with RequestParams2 and add location or
 * city values read from CityHelper when the call is made. The only way to get an instance is
 * getsInstance, because the constructor is private.
 */
package com.ralvadex.clues.model;

import presenter.CityHelper;
import presenter.RequestCallback;
import presenter.ApiUrls4;
import presenter.ClueRequestParams;

import com.ralvadex.clues.api.CluesApi;
import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.BaseModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.libcommon.net.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every request method below goes through apiService, which is inherited from BaseModel;
 * setService names CluesApi as the interface that object must provide.
 */
public class CluesModel extends BaseModel<CluesApi> {
    /**
     * Lazily created single instance; it stays null until the first getsInstance call.
     */
    private static CluesModel sInstance = null;
    /**
     * Synchronized on the class, so two threads making the first call at the same moment cannot
     * both see null and build two models. Every later call still takes the lock but only returns
     * the stored instance.
     */
    synchronized public static CluesModel getsInstance() {
        if (sInstance == null)
            sInstance = new CluesModel();
        return sInstance;
    }

    /**
     * Overrides BaseModel's hook and returns the CluesApi interface class, which fixes the service
     * type this model talks to.
     */
    @Override
    protected Class<CluesApi> setService() {
        return CluesApi.class;
    }

    /**
     * Private, so the one instance comes from getsInstance. initialize(), the BaseModel setup,
     * runs once when that instance is built and finishes before any request method can be reached.
     */
    private CluesModel() {
        initialize();
    }

    public Disposable sendMessage(String tag, String content, RequestCallback callback) {

        // content is the only payload. tag and callback go to ApiClient.request untouched, and
        // disposing the returned Disposable ends the RxJava subscription.
        return ApiClient.request(tag, apiService.sendMessage(ApiUrls4.SEND_MESSAGE, content), callback);

    }

    /**
     * 询价车型页面，获取车型交易价
     */
    public Disposable getCarInfo(String tag, String carId, String cityId, RequestCallback callback) {
        // Sends two city values in one request: the caller's cityId and the value from
        // CityIdProvider.getCityId(). The second is read fresh on every call.
        return ApiClient.request(tag, apiService.getCarInfo(ApiUrls4.CAR_INFO, carId, cityId, CityIdProvider.getCityId()), callback);
    }

    /**
     * 询底价页面提交，加底价
     */
    public Disposable saveOrder(String tag, Map<String, String> params, RequestCallback callback) {
        // The caller's map is sent as it is; this layer adds no keys and does not check for an
        // empty or null map.
        return ApiClient.request(tag, apiService.saveOrder(ApiUrls4.SAVE_ORDER, params), callback);

    }

    /**
     * 询底价活动圈子价格提交
     */
    public Disposable priceAdd(String tag, Map<String, String> params, RequestCallback callback) {
        // Same map-forwarding pattern as saveOrder, sent to PRICE_ADD.
        return ApiClient.request(tag, apiService.priceAdd(ApiUrls4.PRICE_ADD, params), callback);

    }

    /**
     * 询底价活动圈子添加经销商询价
     */
    public Disposable inquiryAddNew(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.saveOrder(ApiUrls4.SAVE_ORDER, params), callback);

    }


    /**
     * 询底价活动圈子添加已拥有报价
     */
    public Disposable priceAskHasNew(String tag, String cityId, String carId, String phone, int orderType, RequestCallback callback) {
        // Sends the caller's phone along with cityId, carId and orderType to PRICE_ASK_HAS_NEW.
        return ApiClient.request(tag, apiService.priceAskHasNew(ApiUrls4.PRICE_ASK_HAS_NEW, cityId, carId, phone, orderType), callback);
    }

    /**
     * 询底价活动圈子添加已拥有报价
     * 广告标
     */
    public Disposable priceAskHasNewAD(String tag, String cityId, String carId, int orderType, String serialId, RequestCallback callback) {
        // Uses the same PRICE_ASK_HAS_NEW URL as priceAskHasNew, but through the AD service
        // method, which takes serialId in place of phone.
        return ApiClient.request(tag, apiService.priceAskHasNewAD(ApiUrls4.PRICE_ASK_HAS_NEW, cityId, carId, orderType, serialId), callback);
    }

    /**
     * 询底价新车一触即发
     */
    public Disposable priceAskNewAddDraronoHui(String tag, Map<String, String> params, RequestCallback callback) {
        // Forwards the caller's map unchanged to PRICE_ASK_NEW_ADD_YICHEHUI.
        return ApiClient.request(tag, apiService.priceAskNewAddDraronoHui(ApiUrls4.PRICE_ASK_NEW_ADD_YICHEHUI, params), callback);
    }

    /**
     * 询底价圈子车辆上市提醒
     */
    public Disposable saveOnMarketRemindData(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.saveOnMarketRemindData(ApiUrls4.ON_MARKET_REMIND, params), callback);
    }

    /**
     * 同级车获取
     */
    public Disposable getSimilarCar(String tag, String carId, RequestCallback callback) {
        // carId is the only parameter sent.
        return ApiClient.request(tag, apiService.getSimilarCar(ApiUrls4.SIMILAR_CAR, carId), callback);
    }

    /**
     * 获取活动圈车型城市经销商列表
     */
    public Disposable getVendorListByLocation(String tag, String cityId, String carId, int orderType, String serialId, RequestCallback callback) {
        // A new parameter set is built on each call. orderType goes in as an int, while the ids go
        // in as the caller's strings.
        RequestParams2 requestParams = new RequestParams2();
        requestParams.put("cityId", cityId);
        requestParams.put("carId", carId);
        requestParams.put("orderType", orderType);
        // Longitude and latitude are read from CityHelper when the method runs; the caller does
        // not pass them in.
        requestParams.put("longitude", CityHelper.getLongitude());
        requestParams.put("latitude", CityHelper.getLatitude());
        requestParams.put("serialId", serialId);
        // No CLUE_TYPE key is added here, unlike the loan, three-level and one-touch variants
        // below. The server receives only the ids, orderType and coordinates.
        return ApiClient.request(tag, apiService.getVendorList(ApiUrls4.VENDOR_LIST_BY_LOCATION, requestParams.build()), callback);
    }

    /**
     * 获取活动圈车型城市经销商列表,用于贷款
     */
    public Disposable getVendorListByLocationDaiKuan(String tag, String cityId, String carId, int orderType, String serialId, RequestCallback callback) {
        // Sends the same keys as getVendorListByLocation plus CLUE_TYPE, to the separate
        // VENDOR_LIST_DAIKUAN URL.
        RequestParams2 requestParams = new RequestParams2();
        requestParams.put("cityId", cityId);
        requestParams.put("carId", carId);
        requestParams.put("orderType", orderType);
        requestParams.put(ClueRequestParams.CLUE_TYPE, 2);//2代表获取贷款经销商列表
        requestParams.put("longitude", CityHelper.getLongitude());
        requestParams.put("latitude", CityHelper.getLatitude());
        requestParams.put("serialId", serialId);

        return ApiClient.request(tag, apiService.getVendorList(ApiUrls4.VENDOR_LIST_DAIKUAN, requestParams.build()), callback);
    }

    /**
     * 获取活动圈车型城市经销商列表,用于三级询价
     */
    public Disposable getVendorListByLocationXunjia(String tag, String cityId, String carId, int orderType, String serialId, int clueType, RequestCallback callback) {
        // Shares the VENDOR_LIST_BY_LOCATION URL with getVendorListByLocation. The two requests
        // differ only by the CLUE_TYPE key, which here carries the caller's clueType.
        RequestParams2 requestParams = new RequestParams2();
        requestParams.put("cityId", cityId);
        requestParams.put("carId", carId);
        requestParams.put("orderType", orderType);
        requestParams.put(ClueRequestParams.CLUE_TYPE, 1 != clueType ? clueType : 1);
        requestParams.put("longitude", CityHelper.getLongitude());
        requestParams.put("latitude", CityHelper.getLatitude());
        requestParams.put("serialId", serialId);

        return ApiClient.request(tag, apiService.getVendorList(ApiUrls4.VENDOR_LIST_BY_LOCATION, requestParams.build()), callback);
    }

    /**
     * 获取活动圈车型城市经销商列表,用于一触即发询价
     */
    public Disposable getVendorListByLocationYCHXunjia(String tag, String cityId, String carId, int orderType, String serialId, RequestCallback callback) {
        // CLUE_TYPE is fixed at 1 below, and the request goes to its own VENDOR_LIST_YCH_XUNJIA
        // URL, so callers cannot choose the type.
        RequestParams2 requestParams = new RequestParams2();
        requestParams.put("cityId", cityId);
        requestParams.put("carId", carId);
        requestParams.put("orderType", orderType);
        requestParams.put(ClueRequestParams.CLUE_TYPE, 1);
        requestParams.put("longitude", CityHelper.getLongitude());
        requestParams.put("latitude", CityHelper.getLatitude());
        requestParams.put("serialId", serialId);

        return ApiClient.request(tag, apiService.getVendorList(ApiUrls4.VENDOR_LIST_YCH_XUNJIA, requestParams.build()), callback);
    }

    /**
     * 记录询价取消点击埋点
     */
    public Disposable recordCancellationOfInquiry(String tag, String guid, RequestCallback callback) {
        // Only the guid is sent to RECORD_CANCELLATION.
        return ApiClient.request(tag, apiService.recordCancellationOfInquiry(ApiUrls4.RECORD_CANCELLATION, guid), callback);
    }

    public Disposable getLoanProductInfo(String tag, String guid, String carId, String areaId, RequestCallback callback) {
        // areaId is passed straight through from the caller; it is not read from CityHelper or
        // CityIdProvider as the city is in other methods.
        return ApiClient.request(tag, apiService.getLoanProductInfo(ApiUrls4.LOAN_PRODUCT_INFO, guid, carId, areaId), callback);
    }


    public Disposable getHasNew(String tag, String cityId, String carId, String phone, int bizPlat, int orderType, RequestCallback callback) {
        // Both this method and getHasNewAD hit HAS_NEW. Only this one sends bizPlat, and it goes
        // through the getHasNew service method.
        return ApiClient.request(tag, apiService.getHasNew(ApiUrls4.HAS_NEW, cityId, carId, phone, bizPlat, orderType), callback);
    }

    public Disposable getHasNewAD(String tag, String cityId, String carId, String phone, int orderType, RequestCallback callback) {
        // Same HAS_NEW URL and fields as getHasNew, minus bizPlat, sent through the getHasNewAD
        // service method.
        return ApiClient.request(tag, apiService.getHasNewAD(ApiUrls4.HAS_NEW, cityId, carId, phone, orderType), callback);
    }

    public Disposable dealerDraroNoHuiAdd(String tag, Map<String, String> params, RequestCallback callback) {
        // Forwards the caller's map unchanged to DEALER_YICHEHUI_ADD.
        return ApiClient.request(tag, apiService.dealerDraroNoHuiAdd(ApiUrls4.DEALER_YICHEHUI_ADD, params), callback);
    }

    public Disposable getisItem2SelectedStatus(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getItem2SelectedStatus(ApiUrls4.ITEM2_SELECTED_STATUS, params), callback);
    }

    /**
     * From here on most methods follow one pattern: a caller-built map, one URL constant and one
     * service method. Adding an endpoint means a constant in ApiUrls4, a method in CluesApi and a
     * wrapper here.
     */
    public Disposable getCouponInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getCouponInfo(ApiUrls4.COUPON_INFO, params), callback);
    }

    public Disposable receiveCoupon(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.receiveCoupon(ApiUrls4.RECEIVE_COUPON, params), callback);
    }


    public Disposable getInquiryInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getInquiryInfo(ApiUrls4.INQUIRY_INFO, params), callback);
    }


    public Disposable getYCHInquiryInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getYCHInquiryInfo(ApiUrls4.YCH_INQUIRY_INFO, params), callback);
    }


    public Disposable getLoanInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getLoanInfo(ApiUrls4.LOAN_INFO, params), callback);
    }

    public Disposable getGiftDealersList(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getGiftDealersList(ApiUrls4.GIFT_DEALERS_LIST, params), callback);
    }

    public Disposable getActiveInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getActiveInfo(ApiUrls4.ACTIVE_INFO, params), callback);
    }

    public Disposable createOrder(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.createOrder(ApiUrls4.CREATE_ORDER, params), callback);
    }

    public Disposable orderPay(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.orderPay(ApiUrls4.ORDER_PAY, params), callback);
    }

    public Disposable getGiftCouponOrderList(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getGiftCouponOrderList(ApiUrls4.GIFT_COUPON_ORDER_LIST, params), callback);
    }


    public Disposable getOrderDetail(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getOrderDetail(ApiUrls4.ORDER_DETAIL, params), callback);
    }


    public Disposable postUploadImage(String tag, MultipartBody.Part yourPartMap, Map<String, RequestBody> imgs, RequestCallback callback) {
        // Sends one multipart request to UPLOAD_IMAGE that carries the single part yourPartMap
        // together with every named RequestBody in imgs.
        return ApiClient.request(tag, apiService.postUploadImage(ApiUrls4.UPLOAD_IMAGE, yourPartMap, imgs), callback);
    }

    public Disposable refund(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.refund(ApiUrls4.REFUND, params), callback);
    }

    public Disposable getPushActiveInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getPushActiveInfo(ApiUrls4.PUSH_ACTIVE_INFO, params), callback);
    }

    public Disposable cancel(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.cancel(ApiUrls4.CANCEL, params), callback);
    }

    public Disposable getClueinfoConfig(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getClueInfoConfig(ApiUrls4.CLUE_INFO_CONFIG, params), callback);
    }

    public Disposable getLikeInfo(String tag, Map<String, String> params, RequestCallback callback) {
        // Hits the LIKE_INFO URL through the getLikeInfo service method. get_like_info reaches the
        // same URL through fetchLikeInfo.
        return ApiClient.request(tag, apiService.getLikeInfo(ApiUrls4.LIKE_INFO, params), callback);

    }

    public Disposable saveDefaultDealerLoan(String tag, Map<String, String> params, RequestCallback callback) {
        // The loan default dealer is saved to SAVE_DEFAULT_DEALER_LOAN. saveDefaultDealerEnquiry
        // uses SAVE_DEFAULT_DEALER_ENQUIRY, so the two defaults are stored by separate calls.
        return ApiClient.request(tag, apiService.saveDefaultDealerLoan(ApiUrls4.SAVE_DEFAULT_DEALER_LOAN, params), callback);
    }

    public Disposable saveDefaultDealerEnquiry(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.saveDefaultDealerEnquiry(ApiUrls4.SAVE_DEFAULT_DEALER_ENQUIRY, params), callback);
    }


    public Disposable get_like_info(String tag, Map<String, String> params, RequestCallback callback) {
        // Same LIKE_INFO URL as getLikeInfo, but built by the fetchLikeInfo service method.
        return ApiClient.request(tag, apiService.fetchLikeInfo(ApiUrls4.LIKE_INFO, params), callback);
    }


    public Disposable getActiveCouponInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getActiveCouponInfo(ApiUrls4.ACTIVE_COUPON_INFO, params), callback);
    }


    public Disposable getSpecialDealerList(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getSpecialDealerList(ApiUrls4.SPECIAL_DEALER_LIST, params), callback);
    }


    public Disposable getAppointmentInfo(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getAppointmentInfo(ApiUrls4.APPOINTMENT_INFO, params), callback);
    }


    public Disposable getDealerList(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.getDealerList(ApiUrls4.DEALER_LIST, params), callback);
    }

    public Disposable getCarLatestPrice(String tag, Map<String, String> params, RequestCallback callback) {
        // Forwards the caller's map unchanged to CAR_LATEST_PRICE.
        return ApiClient.request(tag, apiService.getCarLatestPrice(ApiUrls4.CAR_LATEST_PRICE, params), callback);
    }


    /**
     * 车系最低价获取
     */
    public Disposable getSerialMinPrice(String tag, String serialId, RequestCallback callback) {
        // Only two keys are sent. serialId comes from the caller, and cityId comes from
        // CityHelper.getCityId() rather than the CityIdProvider used in getCarInfo, so callers
        // cannot pick the city.
        RequestParams2 requestParams2 = new RequestParams2();
        requestParams2.put("serialId", serialId);
        requestParams2.put("cityId", CityHelper.getCityId());
        // build() turns the collected pairs into the argument that the getSerialMinPrice service
        // method takes.
        return ApiClient.request(tag, apiService.getSerialMinPrice(ApiUrls4.SERIAL_MIN_PRICE, requestParams2.build()), callback);
    }

}
