package com.ralvadex.news.untils;

import com.google.gson.Gson;

/**
 * Parses JSON into a class; null when the text is not valid JSON for it.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
