/*
 * Singleton that routes payments to per-type BasePay channels and turns their raw results into
 * PayListener callbacks. Callers set an Activity, pick a channel with selectPay (which creates and
 * caches one channel per type in a SparseArray), then call pay. Type 1 results arrive through the
 * internal PayStateListener and are parsed as an Alipay status string. Type 2 results arrive as
 * PayResponse events on the default EventBus and are dispatched by errCode. release clears the
 * callback, activity, paying flag and cached channels.
 */
package com.drarono.paylibrary;

import presenter.AliPayChannel;
import presenter.PayRequest;
import presenter.PayResponse;
import presenter.PayResult2;
import presenter.WXPayChannel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.drarono.paylibrary.model.PayInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayManager {
    /**
     * Set by onPayStart and cleared by onPayResult or release; while it is true, pay() ignores new
     * requests.
     */
    private boolean paying = false;
    private PayListener payCallback;
    private Activity activity;
    private static PayManager instance;

    private BasePay currentPay;
    private SparseArray<BasePay> pays = new SparseArray<>();

    private PayManager() {
        // Registration lets onEvent receive PayResponse events posted on the default bus.
        EventBus.getDefault().register(this);
    }

    public static PayManager getInstance() {
        // Created on the first call; every later call returns the same instance.
        if (instance == null) instance = new PayManager();
        return instance;
    }

    public void setPayCallback(PayListener callback) {
        payCallback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same as setActivity.
     */
    public void init(Activity activity) {
        setActivity(activity);
    }

    public void bindActivity(Activity activity) {
        setActivity(activity);
    }

    public void setPayListener(PayListener callback) {
        setPayCallback(callback);
    }

    /**
     * Same as selectPay.
     */
    public void setPayType(int payType) {
        selectPay(payType);
    }

    private PayStateListener payStateListener = new PayStateListener() {
        @Override
        public void onPayStart(int payType) {
            paying = true;
            if (payCallback == null)
                return;

            payCallback.onPaying(payType);

        }

        @Override
        public void onPayResult(int payType, String message) {
            paying = false;
            // Only type 1 results are parsed here; WeChat outcomes reach handleWxResult through
            // onEvent instead.
            if (payType == 1) {
                handleAliResult(payType, message);
            }

        }
    };

    /**
     * Delivered on the main thread, and always handled as type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResponse response) {
        handleWxResult(2, response);
    }


    private void handleWxResult(int payType, PayResponse baseResp) {
        if (payCallback == null || baseResp == null || baseResp.result == null) return;
        Log.d("paytrace", "wxCode[" + baseResp.result.errCode + "]");
        payCallback.onPayFinish(payType, baseResp.message);
        // onPayFinish has already been called for every code; 0 then means success, -2 means
        // cancel, and any other code is reported and then treated as a failure.
        switch (baseResp.result.errCode) {
            case 0:
                payCallback.onPaySuccess(payType, baseResp.message);
                break;
            case -2:
                payCallback.onPayCancel(payType);
                break;
            default:
                PayReport.reporter.report("third:weixin_zhifu", 0, "DraronoPayHelper-dealWXResult" + baseResp.message);
                payCallback.onPayFailed(payType, baseResp.message);
        }
    }

    private void handleAliResult(int payType, String message) {
        if (payCallback == null) return;
        payCallback.onPayFinish(payType, message);
        PayResult2 result = new PayResult2(message);
        // Only the status "9000" counts as success; any other value, for example "4000", is
        // reported and treated as a failure.
        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            payCallback.onPaySuccess(payType, message);
        } else {
            PayReport.reporter.report("third:zhifubao_zhifu", 0, "DraronoPayHelper-dealAliResult" + message);
            payCallback.onPayFailed(payType, message);
        }
    }

    public void selectPay(int payType) {
        // A cache miss goes to createPay, which returns null for types other than 1 and 2;
        // currentPay then becomes null and later pay() calls are refused.
        if (pays.get(payType) == null) {
            currentPay = createPay(payType);
        } else {
            currentPay = pays.get(payType);
        }

        if (currentPay == null)
            return;

        // Fills in the activity and the state listener only when they are unset, so a cached
        // channel keeps the ones it already has.
        if (currentPay.activity == null) {
            currentPay.setActivity(activity);
        }

        if (currentPay.payStateListener == null) {
            currentPay.setPayStateListener(payStateListener);
        }
    }

    private BasePay createPay(int payType) {
        BasePay pay;
        switch (payType) {
            case 1:
                // The channel receives the manager's current activity, which is null if
                // setActivity has not yet been called.
                pay = new AliPayChannel(activity);
                pays.put(payType, pay);
                break;
            case 2:
                pay = new WXPayChannel(activity);
                pays.put(payType, pay);
                break;
            default:
                pay = null;
        }
        return pay;
    }

    /**
     * Pays with the channel's part of payInfo: Alipay's order string or WeChat's PayReq.
     */
    public void pay(int payType, PayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        PayRequest request = new PayRequest();
        // A type equal to PayType.WECHAT takes payReq; any other type takes orderInfo.
        request.payload = payType == PayType.WECHAT ? payInfo.payReq : payInfo.orderInfo;
        pay(payType, request);
    }

    public void pay(int payType, PayRequest request) {
        // Requires both the manager's activity and a selected channel with its own activity.
        if (activity == null || currentPay == null || currentPay.activity == null) {
            Log.e("Helper", "You shoule call attachActivity() first!");
            return;
        }

        // The type must equal the selected channel's payType, so selectPay must be called with the
        // same type first; a mismatch is silently ignored.
        if (paying || payType != currentPay.payType) {
            return;
        }

        currentPay.pay(request);
    }

    public void release() {
        setPayCallback(null);
        setActivity(null);
        paying = false;
        if (pays == null || pays.size() == 0)
            return;

        // Walks PayType.ALL_TYPES rather than the array's keys, detaching the activity from each
        // cached channel. The array is then cleared, so the next selectPay creates fresh channels.
        for (int payType : PayType.ALL_TYPES) {
            BasePay pay = pays.get(payType);
            if (pay != null) {
                pay.releaseActivity();
            }
        }
        pays.clear();
    }
}
