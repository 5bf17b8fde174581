/* Stand-in for the LinkedME deep-link SDK (not served), under the shrunk names the code calls: lets the calls run; no link ever arrives. */
package com.microquation.linkedme.android;

import android.content.Context;

public class LinkedME {

    private static LinkedME instance;

    private LinkedME() {
    }

    /** Creates the instance (getInstance(Context) in the SDK). */
    public static synchronized LinkedME O000000o(Context context) {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    /** The instance (getInstance() in the SDK); created on first use. */
    public static synchronized LinkedME O00000Oo() {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    public void O0000oOO() {
    }

    public void O0000O0o() {
    }

    public void O000000o(boolean value) {
    }

    public void O000000o(String handleActivity) {
    }
}
