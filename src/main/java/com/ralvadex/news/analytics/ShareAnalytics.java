package com.ralvadex.news.analytics;

/**
 * The share button of the detail pages, with the page's content type.
 */
public class ShareAnalytics {

    private ShareAnalytics() {
    }

    public static void trackShareClick(String dtype) {
        AnalyticsTracker.getInstance()
                .setAction("fenxiang")
                .setDtype(dtype)
                .send();
    }
}
