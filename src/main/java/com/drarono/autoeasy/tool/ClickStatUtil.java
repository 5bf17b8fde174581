package com.drarono.autoeasy.tool;

import com.drarono.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * Counts the taps on dealers in the dealer lists and maps, as analytics events carrying the
 * dealer id.
 */
public final class ClickStatUtil {

    private ClickStatUtil() {
    }

    public static void recordClick(String dealerId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dealerid", dealerId);
        AnalyticsTracker.trackEvent("dealer_click", map);
    }
}
