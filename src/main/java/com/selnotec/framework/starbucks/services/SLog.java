package com.selnotec.framework.starbucks.services;

import android.util.Log;

/**
 * The collector's own log, to logcat under "starbucks".
 */
public class SLog {

    private static final String TAG = "starbucks";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable throwable) {
        Log.w(TAG, msg, throwable);
    }
}
