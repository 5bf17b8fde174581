/*
 * Collects request parameters as String pairs in insertion order. Chained put calls convert
 * numbers and booleans with String.valueOf, for example put("n", 1.5f) stores "1.5".
 */
package com.ralvadex.taoche.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 参数构建器，方便链式构建参数
 */

public class ParamsBuilder {
    /**
     * Public, and getParams returns this same map, so later puts are visible to anyone already
     * holding it.
     */
    public final Map<String, String> params;

    public ParamsBuilder(int initialCapacity) {
        params = new LinkedHashMap<>(initialCapacity);
    }

    public ParamsBuilder() {
        params = new LinkedHashMap<>();
    }

    public ParamsBuilder put(String key, String value) {
        // A null key or null value is skipped, so the key is left out rather than stored with
        // null. Putting an existing key replaces the value but keeps its original position.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ParamsBuilder put(String key, int value) {
        // Primitive overloads only check the key, since their values can never be null.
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

    public String get(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
