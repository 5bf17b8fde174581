package com.ralvadex.news.analytics;

/**
 * Starts an event of the personal pages: the event is an AnalyticsTracker, whose setters take its
 * parameters and whose send sends it.
 */
public class Analytics2 {

    private Analytics2() {
    }

    public static AnalyticsTracker getInstance() {
        return AnalyticsTracker.getInstance();
    }
}
