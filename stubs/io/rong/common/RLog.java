/* Stand-in for the RongCloud IM SDK (not served): lets the app's calls run; there is no IM server, so it never connects. */
package io.rong.common;

import android.util.Log;

public class RLog {
    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }
}
