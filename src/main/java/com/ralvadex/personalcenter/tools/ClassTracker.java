package com.ralvadex.personalcenter.tools;

import android.util.Log;

/**
 * Writes the personal centre's unexpected errors and diagnostics to the log.
 */
public class ClassTracker {

    private static final String TAG = "personalcenter";

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    public static void trace(Throwable throwable) {
        report(throwable);
    }

    public static void trackError(Throwable throwable) {
        report(throwable);
    }

    public static void track(Throwable throwable) {
        report(throwable);
    }

    public static void logError(Throwable throwable) {
        report(throwable);
    }

    /**
     * Notes that a screen of the class was opened.
     */
    public static void track(Class<?> screen) {
        Log.d(TAG, "open " + screen.getName());
    }
}
