/*
 * Chainable builder for request parameters backed by a RequestHashMap. Primitive values are stored
 * as their String form, and other objects are stored as they are.
 */
package com.ralvadex.carmodel.utils;

import com.ralvadex.carmodel.widget.structure.RequestHashMap;

import java.util.Map;

/**
 * 请求参数构建工具
 */
public class ObjectParams {
    /**
     * Public and returned as is by getParams, so callers share this live map and can change it
     * directly.
     */
    public final Map<String, Object> params;


    public ObjectParams(int initialCapacity) {
        this.params = new RequestHashMap<>(initialCapacity);
    }

    public ObjectParams() {
        this.params = new RequestHashMap<>();
    }

    /**
     * Adds a key/value string pair to the params.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     * @return this instance
     */
    public ObjectParams put(String key, String value) {
        // A null String value is skipped, so an earlier value under the same key stays in place.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ObjectParams put(String key, int value) {
        if (key != null) {
            // Numbers and booleans are stored as text, for example 3 as "3" and true as "true",
            // never as boxed values.
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ObjectParams put(String key, float value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ObjectParams put(String key, double value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ObjectParams put(String key, long value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public ObjectParams put(String key, boolean value){
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Unlike the String overload, this one does not check value for null, so a null Object is
     * passed on to the map.
     */
    public ObjectParams put(String key, Object value){
        if (key != null) {
            params.put(key, value);
        }
        return this;
    }

    public Object get(String key){
        // Returns the String form for values added through the primitive overloads.
        return params.get(key);
    }

    public Map<String, Object> getParams() {
        return params;
    }

}
