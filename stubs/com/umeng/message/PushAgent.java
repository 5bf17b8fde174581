/* Stand-in for the Umeng push SDK (not served): lets the app's calls run; no push ever arrives. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    /** Registration never completes here: the callback is not invoked. */
    public void register(IUmengRegisterCallback callback) {
    }

    public void onAppStart() {
    }

    /** Not registered: empty, as the SDK answers before registration. */
    public String getRegistrationId() {
        return "";
    }
}
