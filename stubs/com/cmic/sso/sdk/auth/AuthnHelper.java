/* Stand-in for the China Mobile one-click sign-in SDK (not served): lets the app's calls run; every request answers failure. */
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    private static final int RESULT_FAILED = -1;

    private static final AuthnHelper INSTANCE = new AuthnHelper();

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_FAILED);
            result.put("desc", "one-click sign-in is not available");
        } catch (JSONException e) {
            // cannot happen with these values
        }
        listener.onGetTokenComplete(RESULT_FAILED, result);
    }
}
