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

    /**
     * Notes that a screen of the class was opened.
     */
    public static void track(Class<?> screen) {
        Log.d(TAG, "open " + screen.getName());
    }
}
