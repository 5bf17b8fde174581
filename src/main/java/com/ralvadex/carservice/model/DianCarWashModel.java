package com.ralvadex.carservice.model;

import presenter.ApiUrls3;
import presenter.CarServiceApi;
import presenter.HttpResultCallback;
import presenter.ParamsBuilder;

import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianPayOrderModel;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;
import com.ralvadex.carservice.contract.model.CarServiceBaseModel;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Model of the car wash: the shops, usable coupons, member info and banner, the coin balance, and
 * a coupon, buying a wash (order, WeChat parameters or coin payment, then the coupon bought). The requests
 * handed to a HttpResultCallback answer under a tag ("0017" shops, "0020" a coupon,
 * "0013" coin balance).
 */
public class DianCarWashModel extends CarServiceBaseModel<CarServiceApi> {

    public static final int PAGE_SIZE = 20;

    private static volatile DianCarWashModel sInstance;

    private DianCarWashModel() {
        initialize();
    }

    public static synchronized DianCarWashModel getsInstance() {
        if (sInstance == null) {
            sInstance = new DianCarWashModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarServiceApi> setService() {
        return CarServiceApi.class;
    }

    public Disposable getCarWashStoreList(HttpResultCallback<?> callback, String cityId, double longitude,
                                          double latitude, int sortType, int pageIndex) {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("cityId", cityId);
        params.putString("longitude", String.valueOf(longitude));
        params.putString("latitude", String.valueOf(latitude));
        params.putInt("sortType", sortType);
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", PAGE_SIZE);
        return HttpClient.request(mApiService.getDianStoreList(ApiUrls3.CAR_WASH_DEALER_LIST_URL, params.getParams()))
                .tag("0017")
                .callback(callback)
                .execute();
    }

    public Disposable getCarWashUsableCouponList(HttpResultCallback<?> callback) {
        return HttpClient.request(mApiService.getDianUsableCoupons(ApiUrls3.CAR_WASH_USABLE_COUPON_LIST_URL,
                new ParamsBuilder().getParams()))
                .tag("0014")
                .callback(callback)
                .execute();
    }

    public Disposable getUserMemberInfo(HttpResultCallback<?> callback) {
        return HttpClient.request(mApiService.getUserMemberInfo(ApiUrls3.MEMBER_INFO_URL, new ParamsBuilder().getParams()))
                .tag("0015")
                .callback(callback)
                .execute();
    }

    public Disposable getAd(HttpResultCallback<?> callback) {
        return HttpClient.request(mApiService.getCarWashBanner(ApiUrls3.RESOURCE_BY_GROUP_URL, 1, "carwash",
                AppInfo2.getInstance().getAppVersion()))
                .tag("0016")
                .callback(callback)
                .execute();
    }

    public Disposable getCarWashCoupon(HttpResultCallback<?> callback, int id) {
        return HttpClient.request(mApiService.getCarWashCoupon(ApiUrls3.CAR_WASH_COUPON_URL, id))
                .tag("0020")
                .callback(callback)
                .execute();
    }

    public Disposable getDraroNoBiNum(HttpResultCallback<?> callback) {
        return HttpClient.request(mApiService.getCarServiceMoney(ApiUrls3.COIN_COUNT_URL))
                .tag("0013")
                .callback(callback)
                .execute();
    }

    public Observable<HttpResult<DianPayOrderModel>> createOrder(int storeId, int washNum, int couponType,
                                                                 String couponNo, int payMethod) {
        ParamsBuilder params = new ParamsBuilder();
        params.putInt("storeId", storeId);
        params.putInt("washNum", washNum);
        params.putInt("couponType", couponType);
        params.putString("couponNo", couponNo);
        params.putInt("payMethod", payMethod);
        return mApiService.getDianPayOrder(ApiUrls3.CAR_WASH_CREATE_ORDER_URL, params.getParams())
                .compose(SchedulerUtils.<HttpResult<DianPayOrderModel>>applySchedulers());
    }

    public Observable<HttpResult<DianPayParamModel>> createWeChatPayParam(String orderNumber) {
        return mApiService.getDianPayParam(ApiUrls3.CAR_WASH_WECHAT_PARAM_URL, orderNumber)
                .compose(SchedulerUtils.<HttpResult<DianPayParamModel>>applySchedulers());
    }

    public Observable<HttpResult<DianPayParamModel>> postCarWashDraroNoPay(String orderNumber) {
        return mApiService.submitDianPayParam(ApiUrls3.CAR_WASH_COIN_PAY_URL, orderNumber)
                .compose(SchedulerUtils.<HttpResult<DianPayParamModel>>applySchedulers());
    }

    /**
     * The coupon of a paid order (the pay-finish callback).
     */
    public Observable<HttpResult<CarWashCouponBean>> getCarWashNewCoupon(String orderNumber, int orderId,
                                                                       int washNum, int couponType) {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("orderNumber", orderNumber);
        params.putInt("orderId", orderId);
        params.putInt("washNum", washNum);
        params.putInt("couponType", couponType);
        return mApiService.obtainCarWashCoupon(ApiUrls3.CAR_WASH_PAY_CALLBACK_URL, params.getParams())
                .compose(SchedulerUtils.<HttpResult<CarWashCouponBean>>applySchedulers());
    }
}
