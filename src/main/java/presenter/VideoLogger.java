/*
 * Formats a class's simple name, an action and a message as "Name # action : msg". The text goes
 * with a duration to AppInitializer.statsListener under LOG_TAG: logEvent calls recordDuration,
 * reportEvent calls recordTiming.
 */
package presenter;

import com.ralvadex.libcommon.AppInitializer;

/**
 * 统一日志输出接口
 */
public class VideoLogger {

    public static final String LOG_TAG = "third:tencent_pub_smallvideo";

    /**
     * 事件日志
     */
    public static void logEvent(Class clazz, String action, long duration, String msg) {
        // Any Throwable, including one from a null clazz or a null statsListener, is caught and
        // printed, so logging never throws to the caller.
        try {
            String logContent = clazz.getSimpleName() + " # " + action + " : " + msg;
            AppInitializer.statsListener.recordDuration(LOG_TAG, duration, logContent);
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * 上报事件
     */
    public static void reportEvent(Class clazz, String action, long duration, String msg) {
        try {
            String logContent = clazz.getSimpleName() + " # " + action + " : " + msg;
            AppInitializer.statsListener.recordTiming(LOG_TAG, duration, logContent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
