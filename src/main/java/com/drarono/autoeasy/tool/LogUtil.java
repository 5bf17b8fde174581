package com.drarono.autoeasy.tool;

import android.util.Log;

import com.drarono.autoeasy.AppConfig;

/**
 * App log helper over android.util.Log. The short names (d, e, a, b ...) and the long ones
 * (debug, error ...) write at the same levels; a message of several parts is joined with " | ".
 */
public class LogUtil {

    /** Debug, info and warning lines are written only when this is on; errors always. */
    public static boolean isDebug = AppConfig.DEBUG;

    private LogUtil() {
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(" | ");
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    private static String tag(String tag) {
        return tag == null || tag.length() == 0 ? "autoeasy" : tag;
    }

    public static void verbose(String tag, String msg) {
        if (isDebug) Log.v(tag(tag), String.valueOf(msg));
    }

    public static void debug(String tag, Object... msg) {
        if (isDebug) Log.d(tag(tag), join(msg));
    }

    public static void log(String msg) {
        debug("autoeasy", msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag(tag), String.valueOf(msg));
    }

    public static void info(String tag, Object... msg) {
        if (isDebug) Log.i(tag(tag), join(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }
}
