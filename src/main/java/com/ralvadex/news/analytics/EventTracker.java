package com.ralvadex.news.analytics;

/**
 * Starts a news event: the event is an AnalyticsTracker, whose setters take its parameters and
 * whose send (or report) sends it.
 */
public class EventTracker {

    private EventTracker() {
    }

    public static AnalyticsTracker create() {
        return AnalyticsTracker.getInstance();
    }

}
