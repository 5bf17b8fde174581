package com.drarono.autoeasy.tool;

import android.content.Context;

import com.drarono.autoeasy.AutoEasyApplication;

/**
 * App-level analytics events: item clicks, the app coming to the foreground and the first launch
 * of a day from a notification.
 */
public class StatisticsUtil {

    public static final String EVENT_FOREGROUND = "app_foreground";
    public static final String EVENT_LAUNCH_FROM_NOTIFICATION = "app_launch_notification";

    private StatisticsUtil() {
    }

    public static void onEvent(Context context, String eventId) {
        EventTracker.onEvent(context, eventId);
    }

    public static void onForeground() {
        EventTracker.onEvent(AutoEasyApplication.getInstance(), EVENT_FOREGROUND);
    }

    public static void reportAppLaunch() {
        EventTracker.onEvent(AutoEasyApplication.getInstance(), EVENT_LAUNCH_FROM_NOTIFICATION);
    }
}
