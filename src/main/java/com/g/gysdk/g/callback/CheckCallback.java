/*
 * Turns the outcome of a risk-check request into one GYResponse for a GyCallBack. Transport
 * failures, HTTP status codes and parsed results each end in onFailed or onSuccess. Each path
 * builds the response with GYResponse.obtain and adds the gyuid from Config when Config.isUseUMC()
 * is true. It then calls the caller's callback inside a try, so an exception thrown by caller code
 * is printed instead of reaching the network layer. With a null callback, nothing is delivered and
 * only the logging and the superclass call still run.
 */
package com.g.gysdk.g.callback;

import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.core.Config;
import com.g.gysdk.g.response.RiskInfo;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.ResponseCallback;

public class CheckCallback extends ResponseCallback {

    private GyCallBack callback;

    public CheckCallback(GyCallBack callback) {

        this.callback = callback;
    }

    @Override
    public void onResponseCode(int responseCode) {
        // The superclass handling runs before the callback check, so it still happens when the
        // callback is null.
        super.onResponseCode(responseCode);
        if (callback != null) {
            // The HTTP status is passed through as the result code, so a 500 reaches onFailed with
            // code 500.
            GYResponse response = GYResponse.obtain(false, responseCode, "check error");

            if (Config.isUseUMC()) {
                response.setGyuid(Config.getGyuid());
            }

            try {
                callback.onFailed(response);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onException(Exception e) {
        Logger.error("exception:" + Log.getStackTraceString(e));
        if (callback != null) {
            // Every transport exception maps to code 10006 with a fixed message, whatever the
            // exception type.
            GYResponse response = GYResponse.obtain(false, 10006, "网络请求异常");

            if (Config.isUseUMC()) {
                response.setGyuid(Config.getGyuid());
            }

            try {
                callback.onFailed(response);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }

        }
    }

    @Override
    public void onSuccess(String s) {
        if (callback == null) {
            return;
        }

        RiskInfo operatorInfo = RiskInfo.from(s);
        // Only 20000 counts as success. An empty or malformed body leaves the parsed result at 0,
        // so it reaches onFailed with code 0.
        if (20000 != operatorInfo.getResult()) {

            GYResponse response = GYResponse.obtain(false, operatorInfo.getResult(), operatorInfo.getMsg());

            if (Config.isUseUMC()) {
                response.setGyuid(Config.getGyuid());
            }
            try {
                callback.onFailed(response);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else {
            // On success, the raw data string of the reply is passed on as the message.
            GYResponse response = GYResponse.obtain(true, operatorInfo.getResult(), operatorInfo.getData());

            if (Config.isUseUMC()) {
                response.setGyuid(Config.getGyuid());
            }
            try {
                callback.onSuccess(response);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}
