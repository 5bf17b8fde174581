/*
 * Collects request parameters as strings in insertion order through chainable put calls,
 * converting numbers and booleans with String.valueOf.
 */
package com.ralvadex.search.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsBuilder {

    /**
     * LinkedHashMap keeps the order in which keys were first added; putting an existing key
     * replaces its value but keeps its position.
     */
    public final Map<String, String> params;

    public ParamsBuilder(int capacity) {
        this.params = new LinkedHashMap<>(capacity);
    }

    public ParamsBuilder() {
        this.params = new LinkedHashMap<>();
    }

    /**
     * A null key or a null value is skipped silently, so callers can chain optional values without
     * checks.
     */
    public ParamsBuilder put(String key, String value) {
        if (key != null && value != null) {
            this.params.put(key, value);
        }
        return this;
    }

    public ParamsBuilder put(String key, int value) {
        // The primitive overloads need only a non-null key; for example, 1.5f is stored as "1.5"
        // and true as "true".
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, float value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, double value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, long value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ParamsBuilder put(String key, boolean value) {
        if (key != null) {
            this.params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Returns the same live map as the public field, not a copy, so later puts show through.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
