/* Stand-in for the China Telecom one-click sign-in SDK (not served): lets the app's calls run; every pre-login answers failure. */
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {

    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (listener != null) {
            listener.onResult("{\"result\":-1,\"msg\":\"one-click sign-in is not available\"}");
        }
    }
}
