package com.drarono.autoeasy.tool;

import android.content.Context;

import com.drarono.autoeasy.AutoEasyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Click and page events and caught exceptions, reported to Umeng analytics. Events are counted
 * by their id; the extra parameters of an event are written to the debug log only.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void onEvent(Context context, String eventId) {
        if (context == null) {
            context = AutoEasyApplication.getInstance();
        }
        if (context == null || eventId == null) {
            return;
        }
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Throwable t) {
            LogUtil.e(TAG, "onEvent " + eventId + ": " + t);
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, ?> params) {
        LogUtil.debug(TAG, eventId, params);
        onEvent(context, eventId);
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, ?> params) {
        onEvent(context, eventId, params);
    }

    public static void trackEvent(Context context, String eventId, Map<String, ?> params) {
        onEvent(context, eventId, params);
    }

    public static void track(Context context, String eventId, Map<String, ?> params) {
        onEvent(context, eventId, params);
    }

    /** Reports a caught exception. */
    public static void reportException(Throwable e) {
        if (e == null) {
            return;
        }
        LogUtil.e(TAG, String.valueOf(e));
        Context context = AutoEasyApplication.getInstance();
        if (context != null) {
            try {
                MobclickAgent.reportError(context, e);
            } catch (Throwable ignored) {
            }
        }
    }

}
