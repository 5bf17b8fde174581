package com.ralvadex.carservice.bean;

import android.app.Activity;

import com.drarono.autoeasy.module.user.model.CreateBuyMemberOrder;
import com.drarono.autoeasy.module.usecar.model.DianPayParamModel;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import presenter.PayRequest;

/**
 * Pays a member order through WeChat (PayManager channel 2) and emits the order once WeChat
 * reports success; a failed or cancelled payment ends the chain with an error.
 */
public class WeiXinPayUsecase implements ObservableOnSubscribe<CreateBuyMemberOrder> {
    private static final int WECHAT = 2;

    private Activity activity;
    private CreateBuyMemberOrder order;
    private DianPayParamModel.WeChatParam param;

    public void setData(Activity activity, CreateBuyMemberOrder order, DianPayParamModel.WeChatParam param) {
        this.activity = activity;
        this.order = order;
        this.param = param;
    }

    @Override
    public void subscribe(final ObservableEmitter<CreateBuyMemberOrder> emitter) {
        PayReq payReq = new PayReq();
        payReq.appId = param.appid;
        payReq.partnerId = param.partnerid;
        payReq.prepayId = param.prepayid;
        payReq.packageValue = param.packagevalue;
        payReq.nonceStr = param.noncestr;
        payReq.timeStamp = param.timestamp;
        payReq.sign = param.sign;
        PayRequest request = new PayRequest();
        request.name = order.orderNumber;
        request.payload = payReq;

        PayManager payManager = PayManager.getInstance();
        payManager.setActivity(activity);
        payManager.setPayCallback(new PayListener() {
            @Override
            public void onPayFinish(int payType, String message) {
            }

            @Override
            public void onPayFailed(int payType, String message) {
                emitter.onError(new Throwable(message));
            }

            @Override
            public void onPayCancel(int payType) {
                emitter.onError(new Throwable("支付取消"));
            }

            @Override
            public void onPaySuccess(int payType, String message) {
                emitter.onNext(order);
                emitter.onComplete();
            }

            @Override
            public void onPaying(int payType) {
            }
        });
        payManager.selectPay(WECHAT);
        payManager.pay(WECHAT, request);
    }
}
