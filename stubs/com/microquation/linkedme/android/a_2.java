/* Stand-in for the LinkedME deep-link SDK (not served), under the shrunk names the code calls: lets the calls run; no link ever arrives. */
package com.microquation.linkedme.android;

import android.content.Context;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 b(Context context) {
        return INSTANCE;
    }

    public void a(boolean value) {
    }
}
