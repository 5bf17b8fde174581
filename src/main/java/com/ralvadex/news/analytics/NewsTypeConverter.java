package com.ralvadex.news.analytics;

/**
 * Converts a news type code into the name the events send (NewsTypeNames.typeName).
 */
public class NewsTypeConverter {

    private NewsTypeConverter() {
    }

    public static String convert(int type) {
        return NewsTypeNames.typeName(type);
    }
}
