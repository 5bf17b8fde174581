package com.ralvadex.news.analytics;

/**
 * The showings of banner items: each sends the item's link, block, type, id and 1-based position.
 */
public class ExposureStatistics {

    private ExposureStatistics() {
    }

    public static void bannerExposure(String schema, String block, int type, Object id, int position) {
        ClickTracker.trackNewsExposure(schema, block, type, id, position);
    }
}
