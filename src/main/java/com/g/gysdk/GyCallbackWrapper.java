/*
 * Adapts an optional GyCallBack so that results reach that callback or, when none was given, go to
 * the shared GYEventBus instead. Before the callback sees a response, it is stamped with the
 * current gyuid once Config reports initialization. Any exception thrown by the callback is
 * printed and swallowed, so it never propagates back to the caller.
 */
package com.g.gysdk;

import com.g.gysdk.core.Config;
import com.g.gysdk.core.GYEventBus;

public class GyCallbackWrapper implements GyCallBack {
    protected GyCallBack callback;

    public GyCallbackWrapper(GyCallBack callback) {
        this.callback = callback;
    }

    public void notifySuccess(int code, String msg) {
        onSuccess(GYResponse.obtain(true, code, msg));
    }

    public void notifyFailure(int code, String msg) {

        onFailed(GYResponse.obtain(false, code, msg));
    }

    @Override
    public void onFailed(GYResponse response) {
        // With no callback, the response goes to postResponse, which stamps the gyuid itself and
        // posts it under the response's own code.
        if (callback != null) {
            if (null != response) {
                if (Config.isInitialized()) {
                    response.setGyuid(Config.getGyuid());
                }
            }
            try {
                callback.onFailed(response);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else {
            GYEventBus.getInstance().postResponse(response);
        }
    }

    @Override
    public void onSuccess(GYResponse response) {
        if (callback != null) {

            if (null != response) {
                if (Config.isInitialized()) {
                    response.setGyuid(Config.getGyuid());
                }
            }

            try {
                callback.onSuccess(response);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else {
            GYEventBus.getInstance().postResponse(response);
        }
    }
}
