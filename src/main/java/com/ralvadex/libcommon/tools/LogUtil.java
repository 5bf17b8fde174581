package com.ralvadex.libcommon.tools;

/**
 * Debug log lines through Logger.
 */
public class LogUtil {

    public static void log(Object msg) {
        Logger.log(msg);
    }

    public static void d(String tag, Object msg) {
        Logger.log(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        Logger.log(tag, msg);
    }

    public static void e(String tag, Object msg) {
        Logger.error(tag, msg);
    }
}
