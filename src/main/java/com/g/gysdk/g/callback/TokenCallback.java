/*
 * Handles the reply to a phone-number token request. On result 20000 it stores the phone number
 * and token through ELoginManager. It then reports success code 30000 with a JSON string that
 * wraps the token and expiry under verifyType 0. Other results fail with the server's code and
 * message, and HTTP status codes are forwarded as the failure code. Network exceptions report
 * 10006, and errors during handling report 10008.
 */
package com.g.gysdk.g.callback;

import android.util.Log;

import com.g.gysdk.GyCallbackWrapper;
import com.g.gysdk.core.Config;
import com.g.gysdk.g.response.PhoneTokenInfo;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.ResponseCallback;
import com.g.gysdk.telecomauth.ELoginManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class TokenCallback extends ResponseCallback {
    private GyCallbackWrapper callback;

    public TokenCallback(GyCallbackWrapper callback) {
        this.callback = callback;
    }

    @Override
    public void onResponseCode(int responseCode) {
        if (callback != null) {
            callback.notifyFailure(responseCode, "网络请求异常");
        }
    }

    @Override
    public void onException(Exception e) {
        Logger.error("exception:" + Log.getStackTraceString(e));
        if (callback != null) {
            callback.notifyFailure(10006, "网络请求异常");
        }
    }

    @Override
    public void onSuccess(String s) {
        try {
            PhoneTokenInfo phoneTokenInfo = PhoneTokenInfo.from(s);
            // The reply is parsed even with a null callback, but the login result is saved only
            // inside this check, so nothing is stored without a callback.
            if (callback != null) {
                if (phoneTokenInfo.getResult() == 20000) {
                    ELoginManager.getInstance().saveLoginResult(Config.getContext(),
                            phoneTokenInfo.getPhoneNumber(), phoneTokenInfo.getToken());
                    JSONObject loginTypeJson = new JSONObject();
                    loginTypeJson.put("verifyType", 0);
                    JSONObject result = new JSONObject();
                    result.put("token", phoneTokenInfo.getToken());
                    result.put("expiredTime", phoneTokenInfo.getExpiredTime());
                    loginTypeJson.put("data", result);
                    // The payload has the shape
                    // {"verifyType":0,"data":{"token":...,"expiredTime":...}}, and the code 30000
                    // replaces the server's 20000.
                    callback.notifySuccess(30000, NBSJSONObjectInstrumentation.toString(loginTypeJson));
                } else {
                    callback.notifyFailure(phoneTokenInfo.getResult(), phoneTokenInfo.getMsg());
                }
            }
        } catch (Throwable t) {
            Logger.error(t);
            if (callback != null) {
                callback.notifyFailure(10008, "未知错误");
            }
        }
    }
}
