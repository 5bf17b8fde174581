package com.ralvadex.news.analytics;

/**
 * Starts an event of the detail and banner pages: the event is an AnalyticsTracker, whose setters
 * take its parameters and whose send sends it.
 */
public class StatisticsBuilder {

    private StatisticsBuilder() {
    }

    public static AnalyticsTracker create() {
        return AnalyticsTracker.getInstance();
    }

}
