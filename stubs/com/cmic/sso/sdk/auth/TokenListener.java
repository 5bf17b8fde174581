/* Stand-in for the China Mobile one-click sign-in SDK (not served): lets the app's calls run; every request answers failure. */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {

    void onGetTokenComplete(int code, JSONObject result);
}
