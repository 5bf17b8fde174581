package com.selnotec.framework.starbucks;

import android.app.Application;

import java.util.Map;
import java.util.Set;

/**
 * The performance and log collector's front. Collecting and uploading are APM work that this
 * build does not do: the collector stays closed, log calls record nothing and upload jobs are
 * not run.
 */
public class Starbucks {

    public static void init(Set<String> whiteHosts, Set<String> topicKeys, Application application,
                            boolean release, Object stick) {
    }

    public static void start(boolean start) {
    }

    public static void setLocalTest(boolean localTest) {
    }

    public static void setAllowCollected(boolean allow) {
    }

    public static boolean isOpened() {
        return false;
    }

    public static boolean enableCollected() {
        return false;
    }

    public static boolean enadbleUpload() {
        return false;
    }

    public static void logThird(String key, long value, String message) {
    }

    public static void logThirdErr(String key, long value, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logCustom(Object event, String name, int duration, String desc, int child,
                                 Map<String, String> params) {
    }

    public static void postUploadJob(Runnable job, long delay) {
    }

    public static void cleanUploadQueue() {
    }

    public static void trigerUploadNet() {
    }
}
