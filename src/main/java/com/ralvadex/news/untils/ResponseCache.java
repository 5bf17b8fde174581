package com.ralvadex.news.untils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvadex.libcommon.AppGlobals;

/**
 * Keeps the last answers of the news feeds (their JSON, by request address or name) so that the
 * home page can show them at once on the next start.
 */
public class ResponseCache {

    private static final String NAME = "news_cache";

    private static SharedPreferences prefs() {
        return AppGlobals.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String json) {
        prefs().edit().putString(key, json).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * The stored JSON, or null when nothing is stored.
     */
    public static String get(String key) {
        return prefs().getString(key, null);
    }

    /**
     * The stored JSON, or "" when nothing is stored.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }
}
