/* Stand-in for the MSA (miit mdid) OAID SDK (not served): lets the app's calls run; no device id is available, so the listener is never called. */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
