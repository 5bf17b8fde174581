package com.ralvadex.news.untils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvadex.libcommon.AppGlobals;

/**
 * The news pages' store of cached answers (JSON by a key of the page, such as a video id), kept in
 * the app's preferences so that a page can show its last content at once.
 */
public class CacheUtils {

    private static final String NAME = "news_detail_cache";
    private static final CacheUtils INSTANCE = new CacheUtils();

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppGlobals.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, "" when none is stored. */
    public String getString(String key) {
        if (key == null) {
            return "";
        }
        return prefs().getString(key, "");
    }

    /** Stores the value; null removes the key. */
    public void putString(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }
}
