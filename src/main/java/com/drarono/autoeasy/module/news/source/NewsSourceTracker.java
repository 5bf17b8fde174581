package com.drarono.autoeasy.module.news.source;

import com.drarono.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Taps on the news detail pages: the event ("click", "like"), the page, the block, the kind of
 * view, its title and the content type it belongs to.
 */
public class NewsSourceTracker {

    public static void track(String event, String page, String block, String viewType, String title, String contentType) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("page", page);
        params.put("block", block);
        params.put("ctype", viewType);
        params.put("ctitle", title);
        params.put("content_type", contentType);
        AnalyticsTracker.trackEvent(params);
    }
}
