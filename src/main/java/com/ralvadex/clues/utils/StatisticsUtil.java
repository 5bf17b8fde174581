package com.ralvadex.clues.utils;

/**
 * Click events of the purchase-gift pages.
 */
public class StatisticsUtil {

    private StatisticsUtil() {
    }

    /**
     * A click on the car model page: title, region and the series as refid.
     */
    public static void trackEvent(String contentTitle, String contentRegion, String refId) {
        EventorUtils2.trackClickCarModel(contentTitle, contentRegion, refId);
    }
}
