/*
 * Collects request parameters as strings in insertion order through chained put() calls, skipping
 * any entry with a null key, and for strings also any entry with a null value.
 */
package com.ralvadex.news.untils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsBuilder {

    /**
     * The live map returned by getParams(); a repeated key overwrites its value but keeps its
     * first position.
     */
    public final Map<String, String> params;

    /**
     * count is only the initial capacity of the map.
     */
    public ParamsBuilder(int count) {
        params = new LinkedHashMap<>(count);
    }

    public ParamsBuilder() {
        params = new LinkedHashMap<>();
    }

    public ParamsBuilder put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Numbers and booleans go through String.valueOf, e.g. 3 becomes "3", 1.5f becomes "1.5" and
     * true becomes "true".
     */
    public ParamsBuilder put(String key, int value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, float value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, double value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, long value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, boolean value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
