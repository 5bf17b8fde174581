package com.drarono.autoeasy.tool;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.drarono.autoeasy.AutoEasyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event and page analytics without a context at hand (the application is used). Page visits are
 * timed between onPageStart and onPageEnd and written to the debug log.
 */
public class StatisticsUtils {

    private static final String TAG = "StatisticsUtils";
    private static final Map<String, Long> sPageStarts = new HashMap<>();

    private StatisticsUtils() {
    }

    public static void onEvent(String eventId) {
        EventTracker.onEvent(AutoEasyApplication.getInstance(), eventId);
    }

    public static synchronized void onPageStart(String page) {
        sPageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = sPageStarts.remove(page);
        if (start != null) {
            LogUtil.debug(TAG, page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /** The app is closing: pending analytics are flushed. */
    public static void onExit(Activity activity) {
        MobclickAgent.onKillProcess(activity == null ? AutoEasyApplication.getInstance() : activity);
    }
}
