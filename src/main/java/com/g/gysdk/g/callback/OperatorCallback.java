/*
 * Processes the reply that carries per-carrier app ids and keys. On result 20000 the parsed values
 * are stored through ELoginManager and success is reported; otherwise the server's result and
 * message are reported as failure. Network exceptions map to 10006 and HTTP status codes are
 * forwarded as the failure code. Anything thrown while parsing or storing maps to 10008.
 */
package com.g.gysdk.g.callback;

import android.util.Log;

import com.g.gysdk.GyCallbackWrapper;
import com.g.gysdk.core.Config;
import com.g.gysdk.g.response.OperatorInfo;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.ResponseCallback;
import com.g.gysdk.telecomauth.ELoginManager;

public class OperatorCallback extends ResponseCallback {

    private GyCallbackWrapper callback;

    public OperatorCallback(GyCallbackWrapper callback) {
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
        // 保存运营商秘钥
        try {
            OperatorInfo operatorInfo = OperatorInfo.from(s);
            // This is set before the result check, so a reply that fails still updates the
            // operator time.
            Config.setOperatorTime(System.currentTimeMillis());
            if (operatorInfo.getResult() == 20000) {
                // The keys are saved before the callback fires, so they are stored by the time the
                // success handler runs. OperatorInfo leaves a field null when its part of the data
                // is missing, so null values can reach this call.
                ELoginManager.getInstance().saveEloginKey(operatorInfo.getCtId(), operatorInfo.getCtKey(),
                        operatorInfo.getCmId(), operatorInfo.getCmKey(), operatorInfo.getCuId(), operatorInfo.getCuKey(),
                        operatorInfo.getOneLoginId(), operatorInfo.getOneLoginKey(),
                        operatorInfo.getOnePassId(), operatorInfo.getOnePassKey());
                if (callback != null) {
                    callback.notifySuccess(operatorInfo.getResult(), operatorInfo.getData());
                }
            } else {
                if (callback != null) {
                    callback.notifyFailure(operatorInfo.getResult(), operatorInfo.getMsg());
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
