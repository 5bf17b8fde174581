package com.drarono.analytics;

/**
 * Events of the car-choosing cards, named by their numeric event id ("event_170" ...), with the
 * id of the car, series or store concerned where there is one. Recorded through AnalyticsTracker.
 */
public class AnalyticsTracker2 {

    private AnalyticsTracker2() {
    }

    private static String name(int eventId) {
        return "event_" + eventId;
    }

    public static void onEvent(int eventId) {
        AnalyticsTracker.onEvent(name(eventId));
    }

    public static void onEvent(int eventId, Object value) {
        AnalyticsTracker.trackEvent(name(eventId), String.valueOf(value));
    }

    /** The user followed a car series from a card. */
    public static void trackFollow(String serialId) {
        AnalyticsTracker.trackEvent("select_car_follow", serialId);
    }

    public static void onPromotionClick(Object carId) {
        AnalyticsTracker.trackEvent("select_car_promotion_click", String.valueOf(carId));
    }

    public static void onFlagshipStoreClick(Object storeId) {
        AnalyticsTracker.trackEvent("select_car_flagship_store_click", String.valueOf(storeId));
    }
}
