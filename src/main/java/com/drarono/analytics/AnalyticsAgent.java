package com.drarono.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics calls of the car search, the car page and the user's pages, recorded through
 * AnalyticsTracker.
 */
public class AnalyticsAgent {

    private AnalyticsAgent() {
    }

    public static void onEvent(String event) {
        AnalyticsTracker.onEvent(event);
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        AnalyticsTracker.trackEvent(event, params);
    }

    public static void trackPage(Map<String, ?> params) {
        AnalyticsTracker.trackPage(params);
    }

    /** The search entry of the car tab was tapped. */
    public static void onSearch() {
        AnalyticsTracker.onEvent("car_search_entry_click");
    }

    public static void onSearchSubmit() {
        AnalyticsTracker.onEvent("car_search_submit");
    }

    public static void onBackClick() {
        AnalyticsTracker.onEvent("car_search_back_click");
    }

    public static void onSearchAllClick() {
        AnalyticsTracker.onEvent("car_search_all_click");
    }

    public static void onSuggestItemClick() {
        AnalyticsTracker.onEvent("car_search_suggest_click");
    }

    public static void onHistoryItemClick() {
        AnalyticsTracker.onEvent("car_search_history_click");
    }

    public static void onHotCarClick() {
        AnalyticsTracker.onEvent("car_search_hotcar_click");
    }

    /** An action (by its code) on a car model of a series. */
    public static void trackCarAction(String serialId, String carId, int action) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialid", serialId);
        params.put("carid", carId);
        params.put("action", action);
        AnalyticsTracker.trackEvent("car_action", params);
    }
}
