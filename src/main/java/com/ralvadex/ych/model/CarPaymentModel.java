package com.ralvadex.ych.model;

import presenter.PaymentApi;
import presenter.PaymentUrls;
import presenter.RequestCallback;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.ych.base.BaseModel;
import com.ralvadex.ych.bean.CityBean;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.bean.DealerBean;
import com.ralvadex.ych.bean.YchDetailBean;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The payment flow's requests and the state its pages share: the loaded product, what the user
 * picked in the selectors, the contact typed in and whether an order is being created.
 */
public class CarPaymentModel extends BaseModel<PaymentApi> {

    /** Products of this type are ordered at no price: no payment page follows the order. */
    private static final int TYPE_0_YUAN = 21;

    private static CarPaymentModel sInstance;

    private YchDetailBean detail;
    private YchDetailBean.Car selectorCar;
    private YchDetailBean.Color selectorColor;
    private YchDetailBean.Pro selectorPro;
    private CityBean.City selectorCity;
    private DealerBean.Dealer selectorDealer;
    private CouponBean.CouPon selectorCoupon;
    private String name;
    private String phone;
    private boolean agree;
    private int timeType;
    private int type;
    private boolean creating;

    private CarPaymentModel() {
        initialize();
    }

    public static synchronized CarPaymentModel getsInstance() {
        if (sInstance == null) {
            sInstance = new CarPaymentModel();
        }
        return sInstance;
    }

    @Override
    protected Class<PaymentApi> setService() {
        return PaymentApi.class;
    }

    public Disposable getCarPaymentDetail(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.fetchProductInfo(PaymentUrls.productInfoUrl, params), callback);
    }

    public Disposable getCarPaymentCity(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.fetchCityList(PaymentUrls.cityListUrl, params), callback);
    }

    public Disposable getCarPaymentDealer(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.fetchDealerList(PaymentUrls.dealerListUrl, params), callback);
    }

    public Disposable createYchPaymentOrder(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.createOrder(PaymentUrls.createOrderUrl, params), callback);
    }

    public Disposable PAY(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.payOrder(PaymentUrls.payUrl, params), callback);
    }

    public Disposable getCoupon(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.fetchCouponList(PaymentUrls.couponListUrl, params), callback);
    }

    public Disposable getPaymentDetail(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.fetchProductDetail(PaymentUrls.productDetailUrl, params), callback);
    }

    public Disposable getPaymentStatus(String tag, Map<String, String> params, RequestCallback callback) {
        return ApiClient.request(tag, apiService.fetchPayStatus(PaymentUrls.orderPayStatusUrl, params), callback);
    }

    public void saveData(YchDetailBean detail) {
        this.detail = detail;
    }

    public YchDetailBean getDetail() {
        return detail;
    }

    /** Forgets the product and everything picked for it. */
    public void clean() {
        detail = null;
        selectorCar = null;
        selectorColor = null;
        selectorPro = null;
        selectorCity = null;
        selectorDealer = null;
        selectorCoupon = null;
        name = null;
        phone = null;
        agree = false;
        timeType = 0;
        type = 0;
        creating = false;
    }

    public void selectorCar(YchDetailBean.Car car) {
        selectorCar = car;
    }

    public YchDetailBean.Car getSelectorCar() {
        return selectorCar;
    }

    public void selectorColor(YchDetailBean.Color color) {
        selectorColor = color;
    }

    public YchDetailBean.Color getSelectorColor() {
        return selectorColor;
    }

    public void selectorPro(YchDetailBean.Pro pro) {
        selectorPro = pro;
    }

    public YchDetailBean.Pro getSelectorPro() {
        return selectorPro;
    }

    public void selectorCity(CityBean.City city) {
        selectorCity = city;
    }

    public CityBean.City getSelectorCity() {
        return selectorCity;
    }

    public void selectorDealer(DealerBean.Dealer dealer) {
        selectorDealer = dealer;
    }

    public DealerBean.Dealer getSelectorDealer() {
        return selectorDealer;
    }

    public void selectorCoupon(CouponBean.CouPon coupon) {
        selectorCoupon = coupon;
    }

    public CouponBean.CouPon getSelectorCoupon() {
        return selectorCoupon;
    }

    public void saveName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void savePhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean is0yuangou() {
        return type == TYPE_0_YUAN;
    }

    public void createOrderIng() {
        creating = true;
    }

    public void createOrderFinish() {
        creating = false;
    }

    public boolean isCreading() {
        return creating;
    }
}
