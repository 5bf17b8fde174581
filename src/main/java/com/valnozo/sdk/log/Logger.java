package com.valnozo.sdk.log;

import android.util.Log;

/**
 * Log lines of the SDK over android.util.Log.
 */
public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
