package com.ralvadex.news.analytics;

/**
 * Names that the news events give to content types.
 */
public class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /** The card type name of a content type (NewsTypeNames.cardTypeName). */
    public static String cardTypeName(int type) {
        return NewsTypeNames.cardTypeName(type);
    }
}
