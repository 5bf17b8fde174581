/*
 * Routes Android Log calls through one static switch that starts off, so nothing is logged until
 * setEnabled(true). Every method logs under the fixed "ImgLog" tag except infoWithTag, which takes
 * the caller's tag.
 */
package com.drarono.root.image;

import android.util.Log;

public class ImageLogger {

    private static final String TAG = "ImgLog";

    /**
     * Static, so one call to setEnabled turns logging on or off for every caller at once.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean flag){
        enabled = flag;
    }

    public static void info(String msg){
        if(enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void infoWithTag(String tag, String msg){
        if(enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String msg){
        if(enabled) {
            Log.w(TAG, msg);
        }
    }

    public static void error(String msg){
        if(enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void logException(String msg, Throwable e){
        if(enabled) {
            Log.e(TAG, msg,e);
        }
    }
}
