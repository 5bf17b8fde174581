package com.ralvadex.libcommon.tools;

import android.util.Log;

import com.ralvadex.libcommon.AppGlobals;

/**
 * Log helper. Debug and info lines are written only in debug builds; warnings and errors always.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";

    private static String text(Object msg) {
        if (msg instanceof Throwable) return Log.getStackTraceString((Throwable) msg);
        return String.valueOf(msg);
    }

    public static void log(Object msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (AppGlobals.isDebug()) Log.d(tag, text(msg));
    }

    public static void info(Object msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object msg) {
        if (AppGlobals.isDebug()) Log.i(tag, text(msg));
    }

    public static void w(Object msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void error(Object msg) {
        error(DEFAULT_TAG, msg);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void e(String tag, Object msg, Throwable error) {
        Log.e(tag, text(msg), error);
    }
}
