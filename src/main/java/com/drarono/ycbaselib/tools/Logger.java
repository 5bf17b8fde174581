package com.drarono.ycbaselib.tools;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
