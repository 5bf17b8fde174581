package com.drarono.ycbaselib.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences that the app's processes share (the push service reads what the launch screen
 * writes). The app runs in one process here, so they are the context's own preferences.
 */
public class MultiprocessSharedPreferences {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getApplicationContext().getSharedPreferences(name, mode);
    }
}
