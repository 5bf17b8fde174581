/* Stand-in for the China Unicom one-click sign-in SDK (not served), under the shrunk names the code calls: every pre-login answers failure. */
package com.unicom.xiaowo.account.shield;

import android.content.Context;

public class O00000Oo {

    private static final O00000Oo INSTANCE = new O00000Oo();

    public static O00000Oo O000000o() {
        return INSTANCE;
    }

    /** init(context, appId, appKey) */
    public void O000000o(Context context, String appId, String appKey) {
    }

    public void O000000o(boolean value) {
    }

    /** Pre-login with a timeout in ms: answers failure. */
    public void O000000o(int timeoutMs, O000000o callback) {
        if (callback != null) {
            callback.onResult("{\"resultCode\":\"1\",\"resultMsg\":\"one-click sign-in is not available\",\"resultData\":\"\"}");
        }
    }
}
