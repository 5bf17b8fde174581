package com.drarono.bundleforhost;

import android.util.Log;

/**
 * Log of the bundle host's registering and binding.
 */
public class BundleLog {
    private static final String TAG = "BundleHost";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
