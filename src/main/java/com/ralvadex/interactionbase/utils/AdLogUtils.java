/*
 * Formats an ad-related log line as "SimpleClassName # method : info" and hands it, with a time
 * value, to StatsRecorder. Any Throwable, such as the one a null class raises, is printed and
 * swallowed so that logging never breaks the caller.
 */
package com.ralvadex.interactionbase.utils;

import com.ralvadex.libcommon.stats.StatsRecorder;

public class AdLogUtils {

    public static final String AD_LOG_TAG = "third:drarono_guanggao";

    public static void logInfo(String tag, Class clazz, String method, long time, String info) {
        try {
            String extra = clazz.getSimpleName() + " # " + method + " : " + info;
            StatsRecorder.recordTiming(tag, time, extra);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logWarn(String tag, Class clazz, String method, long time, String info) {
        try {
            String extra = clazz.getSimpleName() + " # " + method + " : " + info;
            StatsRecorder.recordDuration(tag, time, extra);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
