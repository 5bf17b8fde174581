package com.ralvadex.clues.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the clue API, put one by one and handed to the service as a map by
 * build(). A null key or a null String value is left out; numbers and booleans are stored through
 * String.valueOf.
 */
public class RequestParams2 {

    private final Map<String, String> params = new HashMap<>();

    public RequestParams2 put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public RequestParams2 put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams2 put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams2 put(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams2 put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public Map<String, String> build() {
        return params;
    }
}
