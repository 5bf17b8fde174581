/*
 * Handles the registration reply. Result 29001 or 29002 stores the returned gyuid, cid and the
 * registration time in Config and reports a feedback event. On the first registration it also
 * posts event 29003 and marks Config as registered. Result 40009 clears login state and then
 * fails; any other result fails with the server's code and message. Config and the event bus are
 * updated whether or not a callback is set.
 */
package com.g.gysdk.g.callback;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.core.Config;
import com.g.gysdk.core.EventBus;
import com.g.gysdk.core.FeedbackReporter;
import com.g.gysdk.g.response.AuthInfo;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.ResponseCallback;

public class RegisterCallback extends ResponseCallback {

    private GyCallBack callback;

    public RegisterCallback() {
        // This constructor passes a null callback, so results only update Config and the event
        // bus.
        this(null);
    }

    public RegisterCallback(GyCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResponseCode(int responseCode) {
        try {
            super.onResponseCode(responseCode);
            if (callback != null) {
                GYResponse response = GYResponse.obtain(false, responseCode, "未知错误");
                callback.onFailed(response);
            }
        } catch (Exception e) {
            // If the superclass or the caller's onFailed throws, onException runs, which can
            // deliver a second onFailed with code 10006.
            onException(e);
        }
    }

    @Override
    public void onException(Exception e) {
        Logger.error(e);
        if (callback != null) {
            GYResponse response = GYResponse.obtain(false, 10006, "网络请求异常");
            callback.onFailed(response);
        }
    }

    @Override
    public void onSuccess(String s) {
        AuthInfo authInfo = null;
        // This is set just before the caller is notified, and the catch below uses it to tell
        // which stage threw.
        boolean succeeded = false;
        try {
            authInfo = AuthInfo.from(s);
            if (authInfo.getResult() == 29001
                    || authInfo.getResult() == 29002) {
                FeedbackReporter.report("10110");
                Config.setGyuid(authInfo.getGyuid());
                Config.setRegisterTime(System.currentTimeMillis());
                Config.setCid(authInfo.getCid());
                Logger.info((Object) ("register api success ,rsp result = " + authInfo.getResult()));
                Logger.info("register info success");
                // Event 29003 is posted only while Config reports not registered. A later success
                // with the flag already set skips it.
                if (!Config.isRegistered()) {
                    EventBus.getInstance().postEvent(29003, "");
                    Config.setRegistered(true);
                }
                succeeded = true;
                if (callback != null) {
                    // The success callback receives null, not a GYResponse.
                    callback.onSuccess(null);
                }
            } else {
                if (authInfo.getResult() == 40009) {
                    // Login state is cleared before the caller is told of the failure.
                    Config.clearLoginState();
                }
                if (callback != null) {
                    GYResponse response = GYResponse.obtain(false, authInfo.getResult(), authInfo.getMsg());
                    callback.onFailed(response);
                }
                Logger.info("result = " + authInfo.getResult() + " msg = " + authInfo.getMsg());
            }
        } catch (Exception e) {
            // AuthInfo.from does not throw, so this catches errors from Config, EventBus or the
            // callback. An exception from callback.onSuccess is only logged, so no onFailed follows.
            if (succeeded) {
                Logger.error(e);
            } else {
                onException(e);
            }
        }
    }
}
