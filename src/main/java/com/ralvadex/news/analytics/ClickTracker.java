package com.ralvadex.news.analytics;

/**
 * The clicks and showings of the news cards and banners. getInstance starts a click event (an
 * AnalyticsTracker); the static reports send a banner item's showing: a news item by its link,
 * block, type, id and 1-based position, an ad by its block, creative id and position.
 */
public class ClickTracker {

    private ClickTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return AnalyticsTracker.getInstance();
    }

    public static void trackNewsExposure(String schema, String block, int type, Object id, int position) {
        AnalyticsTracker.getInstance()
                .setBlock(block)
                .put("schema", schema)
                .setType(NewsTypeNames.typeName(type))
                .setId(id)
                .setPosition(position)
                .trackShow();
    }

    public static void trackAdExposure(String block, Object creativeId, int position) {
        AnalyticsTracker.getInstance()
                .setBlock(block)
                .setType("ad_default")
                .setId(creativeId)
                .setPosition(position)
                .trackShow();
    }

}
