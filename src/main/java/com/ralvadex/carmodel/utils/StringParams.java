/*
 * Chainable builder for request parameters backed by a RequestHashMap, where every value is stored
 * as a String. It has no Object overload, so only strings, numbers and booleans can be added.
 */
package com.ralvadex.carmodel.utils;

import com.ralvadex.carmodel.widget.structure.RequestHashMap;

import java.util.Map;

/**
 * 请求参数构建工具
 */
public class StringParams {
    /**
     * Public and returned as is by getParams, so holders of this map see later puts and can change
     * it directly.
     */
    public final Map<String, String> params;


    public StringParams(int initialCapacity) {
        this.params = new RequestHashMap<>(initialCapacity);
    }

    public StringParams() {
        this.params = new RequestHashMap<>();
    }

    /**
     * Adds a key/value string pair to the params.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     * @return this instance
     */
    public StringParams put(String key, String value) {
        // A null value is skipped and the key keeps any earlier value; a null key is skipped for
        // every overload.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public StringParams put(String key, int value) {
        if (key != null) {
            // Stored as text, for example 2.5f as "2.5" and 10L as "10".
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public StringParams put(String key, float value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public StringParams put(String key, double value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public StringParams put(String key, long value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public StringParams put(String key, boolean value){
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Returns null for a key that was never put or was skipped.
     */
    public String get(String key){
        return params.get(key);
    }

    /**
     * Returns the backing map itself, not a copy.
     */
    public Map<String, String> getParams() {
        return params;
    }

}
