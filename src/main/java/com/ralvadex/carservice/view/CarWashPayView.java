package com.ralvadex.carservice.view;

import presenter.RequestCallback;

import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;

/**
 * The car wash pay page as its presenter drives it: the order, the WeChat parameters, the coin
 * payment and the coupon bought.
 */
public interface CarWashPayView extends RequestCallback {
    void onWeChatParamSuccess(String orderId, DianPayParamModel.WeChatParam weChatParam);

    void onCreateOrderFail();

    void onWeChatParamFail();

    void onYichebiPayFail();

    void onBuySuccess(CarWashCouponBean washCouponBean);

    void onPayError();

    void onRequestEmpty();
}
