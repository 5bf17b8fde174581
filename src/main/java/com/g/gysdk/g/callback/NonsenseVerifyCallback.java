/*
 * Handles the reply to a silent verification request. Result 28001 is reported as success with a
 * "validate" value. Any other parsed result hands the reply's data to the picture-verification
 * resource, which is shown on the UI thread. Network exceptions and HTTP status codes both report
 * 10006 through PicCallbackWrapper.notifyFailure, and errors while parsing or dispatching report
 * 10008. The Activity is used to reach the UI thread and to host the shown resource.
 */
package com.g.gysdk.g.callback;

import android.app.Activity;
import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.PicCallbackWrapper;
import com.g.gysdk.core.Config;
import com.g.gysdk.g.response.BaseResponse;
import com.g.gysdk.util.Logger;
import com.g.gysdk.net.ResponseCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

@NBSInstrumented
public class NonsenseVerifyCallback extends ResponseCallback {

    private Activity activity;
    private PicCallbackWrapper callback;

    public NonsenseVerifyCallback(Activity activity, PicCallbackWrapper callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponseCode(int responseCode) {
        // The status code itself is not forwarded; every HTTP status maps to 10006.
        Logger.error("nonsense verify failure");
        if (callback != null) {
            callback.notifyFailure(10006, "网络请求异常");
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
    public void onSuccess(final String s) {
        try {
            // BaseResponse.parse catches JSON errors itself. A malformed body therefore yields
            // result 0 and takes the picture branch, not the catch below.
            final BaseResponse response = BaseResponse.parse(s);
            Logger.info((Object) ("nonsense verify success ,rsp result = " + response.getResult()));
            if (response.getResult() != 28001) {
                // any other result falls back to the picture verification on the UI thread
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This runs later on the UI thread, outside the outer try. Its
                            // exceptions are handled by this inner catch, which reports 10008.
                            callback.getResource().show(activity, response.getData(), callback);
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.notifyFailure(10008, "未知错误");
                            }
                        }
                    }
                });
            } else {
                // The data string is parsed as a JSON object, and a parse error falls to the outer
                // catch. A missing "validate" key gives an empty string.
                String validate = NBSJSONObjectInstrumentation.init(response.getData()).optString("validate", "");
                if (callback != null) {
                    GYResponse gyResponse = GYResponse.obtain(true, response.getResult(), response.getMsg());
                    if (Config.isUseUMC()) {
                        gyResponse.setGyuid(Config.getGyuid());
                        // validate is attached only when Config.isUseUMC() is true; otherwise it
                        // is read but not passed on.
                        gyResponse.setValidate(validate);
                    }
                    // Success goes straight to onSuccess with the server's result and msg, not
                    // through a notify helper.
                    callback.onSuccess(gyResponse);
                }
            }
        } catch (Exception e) {
            Logger.error(e.toString());
            if (callback != null) {
                callback.notifyFailure(10008, "未知错误");
            }
        }
    }

}
