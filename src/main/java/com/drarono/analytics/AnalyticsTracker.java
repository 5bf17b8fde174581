package com.drarono.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycanalytics.YCPlatformSettings;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.tools.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event statistics. Every call records one event (a type, the page, parameters and
 * the time); the events are queued and sent in batches by AnalyticsIntentService, which keeps
 * what could not be sent for the next batch.
 */
public class AnalyticsTracker {

    /** Events queued before a batch is sent. */
    private static final int BATCH_SIZE = 20;
    private static final int LEVEL_NORMAL = 0;
    private static final int LEVEL_IMMEDIATE = 1;

    private static final List<AnalyticsEvent> sQueue = new ArrayList<>();

    private AnalyticsTracker() {
    }

    // ------------------------------------------------------------------ named events

    public static void onEvent(String event) {
        record(event, null, null);
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        record(event, null, params);
    }

    public static void trackEvent(String event, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("value", value);
        record(event, null, params);
    }

    /** Recorded and sent at once, with what is queued. */
    public static void onEventImmediately(String event, Map<String, ?> params) {
        record(event, null, params);
        send(LEVEL_IMMEDIATE);
    }

    /** An event described by its parameters ("page", "name", "unid", ...). */
    public static void trackEvent(Map<String, ?> params) {
        record(typeOf(params, "event"), pageOf(params), params);
    }

    /** Something shown (exposure) described by its parameters. */
    public static void trackExposure(Map<String, ?> params) {
        record(typeOf(params, "exposure"), pageOf(params), params);
    }

    /** A click described by its parameters ("page", "event", ...). */
    public static void trackClick(Map<String, ?> params) {
        record(typeOf(params, "click"), pageOf(params), params);
    }

    /** A page view described by its parameters. */
    public static void trackPage(Map<String, ?> params) {
        record(typeOf(params, "pageview"), pageOf(params), params);
    }

    // ------------------------------------------------------------------ page / event ids

    /** An event given by page id and event id. */
    public static void track(int pageId, int eventId, Map<String, ?> params) {
        record(String.valueOf(eventId), String.valueOf(pageId), params);
    }

    public static void trackPage(int pageId, int eventId) {
        track(pageId, eventId, null);
    }

    // ------------------------------------------------------------------ special events

    public static void trackTopicClick(String source, int topicId, boolean isTop, boolean isBest, int clickEvent) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("topicid", topicId);
        params.put("istop", isTop ? 1 : 0);
        params.put("isbest", isBest ? 1 : 0);
        record(String.valueOf(clickEvent), "topic", params);
    }

    /** A list item (topic) clicked: source, id, position, flags, list and click event. */
    public static void trackItemClick(String source, int id, int position, boolean isTop, boolean isBest,
                                      int from, int listId, int clickEvent) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("id", id);
        params.put("position", position);
        params.put("istop", isTop ? 1 : 0);
        params.put("isbest", isBest ? 1 : 0);
        params.put("from", from);
        params.put("list", listId);
        record(String.valueOf(clickEvent), "topic", params);
    }

    /** A news card clicked: how it opens, the news, position, flags, list (pid) and where it was shown. */
    public static void trackNewsCardClick(String type, int newsId, int position, boolean isTop, boolean isRecommend,
                                          int pid, int source, int subSource) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("newsid", newsId);
        params.put("position", position);
        params.put("istop", isTop ? 1 : 0);
        params.put("isrec", isRecommend ? 1 : 0);
        params.put("pid", pid);
        params.put("source", source);
        params.put("subsource", subSource);
        record("news_card_click", "news", params);
    }

    /** A news or video page viewed: its type, id, duration, flags, list (pid), entry, source, position and recommendation data. */
    public static void trackNewsView(String videoType, int videoId, int duration, boolean isAuto, boolean isRecommend,
                                     int pid, int from, int source, int position, Map<String, String> recommendData) {
        Map<String, Object> params = new HashMap<>();
        params.put("videotype", videoType);
        params.put("videoid", videoId);
        params.put("duration", duration);
        params.put("isauto", isAuto ? 1 : 0);
        params.put("isrec", isRecommend ? 1 : 0);
        params.put("pid", pid);
        params.put("from", from);
        params.put("source", source);
        params.put("position", position);
        if (recommendData != null) {
            params.putAll(recommendData);
        }
        record("video_view", "video", params);
    }

    public static void trackCallClick(String serialId, String carId, int from) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialid", serialId);
        params.put("carid", carId);
        params.put("from", from);
        record("dealer_call_click", "dealer", params);
    }

    public static void trackCallConfirm(String serialId, String carId) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialid", serialId);
        params.put("carid", carId);
        record("dealer_call_confirm", "dealer", params);
    }

    /** A push message opened (action 1) or received (action 0). */
    public static void logPush(int topicId, String pushType, String url, int action) {
        logPush(topicId, pushType, url, action, null);
    }

    public static void logPush(int topicId, String pushType, String url, int action, String uri) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicid", topicId);
        params.put("pushtype", pushType);
        params.put("url", url);
        params.put("action", action);
        if (uri != null) {
            params.put("uri", uri);
        }
        record("push", "push", params);
    }

    // ------------------------------------------------------------------ session

    public static void onSessionStart(int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        record("session_start", null, params);
    }

    /** Ends the session and sends what is queued. */
    public static void onSessionEnd(int exitType) {
        Map<String, Object> params = new HashMap<>();
        params.put("exittype", exitType);
        record("session_end", null, params);
        send(LEVEL_IMMEDIATE);
    }

    /** The screen class that begins or ends a visit ("class_path_begin" / "class_path_end"). */
    public static void recordClassPath(String key, Class<?> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("class", clazz == null ? "" : clazz.getName());
        record(key, null, params);
    }

    /** Sends the queued events now. */
    public static void flush() {
        send(LEVEL_NORMAL);
    }

    // ------------------------------------------------------------------ queue

    private static String typeOf(Map<String, ?> params, String fallback) {
        Object event = params == null ? null : params.get("event");
        return event == null ? fallback : String.valueOf(event);
    }

    private static String pageOf(Map<String, ?> params) {
        Object page = params == null ? null : params.get("page");
        return page == null ? null : String.valueOf(page);
    }

    /** Queues one event; a full queue is sent. */
    public static void record(String type, String page, Map<String, ?> params) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.type = type;
        event.page = page;
        event.time = System.currentTimeMillis();
        event.params = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        boolean full;
        synchronized (sQueue) {
            sQueue.add(event);
            full = sQueue.size() >= BATCH_SIZE;
        }
        if (full) {
            send(LEVEL_NORMAL);
        }
    }

    private static void send(int level) {
        Context context = YcBaseApplication.getInstance();
        List<AnalyticsEvent> events;
        synchronized (sQueue) {
            if (sQueue.isEmpty() || context == null) {
                return;
            }
            events = new ArrayList<>(sQueue);
            sQueue.clear();
        }
        AnalyticsPayload payload = payload(context);
        payload.events = events;
        AnalyticsIntentService.startService(context, payload, level);
    }

    private static AnalyticsPayload payload(Context context) {
        AnalyticsPayload payload = new AnalyticsPayload();
        payload.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        payload.channel = YCPlatformSettings.instance().getChannelId();
        payload.appVersion = AppUtils.getAppVersion(context);
        payload.userId = Math.max(0, LoginUtils.getUserId());
        payload.factory = Build.MANUFACTURER;
        payload.model = Build.MODEL;
        payload.osName = "Android";
        payload.osVersion = Build.VERSION.RELEASE;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        payload.networkOperator = tm == null ? "" : tm.getNetworkOperatorName();
        payload.carrierId = tm == null ? "" : tm.getNetworkOperator();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        payload.networkType = info == null ? 0 : info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        payload.imei = "";
        return payload;
    }
}
