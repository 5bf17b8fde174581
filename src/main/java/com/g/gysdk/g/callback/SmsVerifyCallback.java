/*
 * Handles the SMS verification reply. Result 22002 or 20003 becomes a success carrying the request
 * id, and any other result becomes a failure with the server's code and message. When verifyType
 * is "2", the caller is not notified on any path; only logging and login-state handling run.
 * Result 40009 clears login state for every verify type. Network failures and HTTP status codes
 * report 10006, and errors during handling report 10008.
 */
package com.g.gysdk.g.callback;

import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallbackWrapper;
import com.g.gysdk.core.Config;
import com.g.gysdk.g.response.TemplateInfo;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.ResponseCallback;

public class SmsVerifyCallback extends ResponseCallback {

    /**
     * This is compared only with "2"; null or any other value means the caller is notified.
     */
    private String verifyType;
    private GyCallbackWrapper callback;

    public SmsVerifyCallback(String verifyType, GyCallbackWrapper callback) {
        this.verifyType = verifyType;
        this.callback = callback;
    }

    @Override
    public void onResponseCode(int responseCode) {
        try {
            super.onResponseCode(responseCode);
            Logger.error("sms verify failure, please check network");
            // HTTP status codes are not forwarded; every status reports 10006.
            if (!"2".equals(verifyType)) {
                if (callback != null) {
                    callback.notifyFailure(10006, "网络请求异常");
                }
            }
        } catch (Exception e) {
            Logger.error((Object) e);
            if (!"2".equals(verifyType)) {
                if (callback != null) {
                    callback.notifyFailure(10008, "未知错误");
                }
            }
        }
    }

    @Override
    public void onException(Exception e) {
        Logger.error("exception:" + Log.getStackTraceString(e));
        if (!"2".equals(verifyType)) {
            if (callback != null) {
                callback.notifyFailure(10006, "网络请求异常");
            }
        }
    }

    @Override
    public void onSuccess(String s) {
        try {
            TemplateInfo response = TemplateInfo.from(s);
            Logger.info((Object) ("sms verify success ,rsp result = " + response.getResult()));
            if (!"2".equals(verifyType)) {
                if (callback != null) {
                    int result = response.getResult();
                    String msg = response.getMsg();
                    String reqId = response.getReqId();
                    // The response is built as a failure and turned into a success only for the
                    // two accepted codes, so both branches share the gyuid handling.
                    GYResponse gyResponse = GYResponse.obtain(false, result, msg);
                    if (Config.isUseUMC()) {
                        gyResponse.setGyuid(Config.getGyuid());
                    }
                    if (result == 22002 || result == 20003) {
                        gyResponse.setSuccess(true);
                        // reqId comes from the data object. It is null when data was empty or
                        // unparsable, and empty when the key was missing.
                        gyResponse.setReqId(reqId);
                        callback.onSuccess(gyResponse);
                    } else {
                        callback.onFailed(gyResponse);
                    }
                }
            }
            // This runs after the callback, so with result 40009 the caller gets onFailed before
            // login state is cleared.
            if (response.getResult() == 40009) {
                Config.clearLoginState();
            }
        } catch (Exception e) {
            Logger.error((Object) e);
            if (!"2".equals(verifyType)) {
                if (callback != null) {
                    callback.notifyFailure(10008, "未知错误");
                }
            }
        }
    }
}
