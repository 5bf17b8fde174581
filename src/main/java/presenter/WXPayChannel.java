/*
 * WeChat payment channel. isAvailable creates the SDK API object and records whether WeChat is
 * installed. pay only proceeds after that, and only when the payload is a PayReq. The request's
 * appId is stored in the shared WxConfig and registered before the request is sent.
 * releaseActivity detaches the API and clears the stored appId.
 */
package presenter;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarono.autoeasy.wxapi.WxConfig;
import com.drarono.paylibrary.BasePay;
import com.drarono.paylibrary.PayReport;

/**
 * 微信支付渠道
 */
public class WXPayChannel extends BasePay {

    boolean wxInstalled;
    IWXAPI api;

    public WXPayChannel(Activity activity) {
        super(activity);
        TAG = "WXPay";
    }

    @Override
    public boolean isAvailable() {
        payType = 2;
        try {
            api = WXAPIFactory.createWXAPI(activity, null);
            // An absent WeChat app still returns true; the flag kept here is what makes pay refuse
            // later.
            wxInstalled = api.isWXAppInstalled();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void pay(PayRequest request) {
        // wxInstalled defaults to false, so pay does nothing until isAvailable has run and found
        // WeChat installed.
        if (!available || !wxInstalled) {
            return;
        }
        if (request != null && request.payload != null) {
            PayReport.reporter.report("third:weixin_zhifu", 0, "WXPay-doPay");
            // The payload must be a PayReq; another type throws ClassCastException.
            PayReq req = (PayReq) request.payload;
            // The appId is saved globally before sending, so code elsewhere can read it through
            // WxConfig.
            WxConfig.appId = req.appId;
            api.registerApp(req.appId);
            api.sendReq(req);
        }
    }

    @Override
    public void releaseActivity() {
        super.releaseActivity();
        if (api != null) {
            api.detach();
        }
        // The stored appId is reset to an empty string even when api is null.
        WxConfig.appId = "";
    }
}
