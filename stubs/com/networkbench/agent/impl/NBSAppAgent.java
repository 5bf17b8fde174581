/* Stand-in for the Tingyun (networkbench) APM SDK (not served): lets the app's tracing hooks run; records nothing. */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public static void setUserIdentifier(String userId) {
    }

    public NBSAppAgent withOnlyMainProcEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }
}
