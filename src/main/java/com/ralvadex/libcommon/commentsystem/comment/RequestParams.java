package com.ralvadex.libcommon.commentsystem.comment;

import com.ralvadex.libcommon.commentsystem.RequestHashMap;

import java.util.Map;

/**
 * The parameters of a request, put one by one and handed to the service as a map. A null key or
 * a null String value is left out; numbers and booleans are stored through String.valueOf.
 */
public class RequestParams {

    private final Map<String, String> params = new RequestHashMap<>();

    public RequestParams put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public RequestParams put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public Map<String, String> getParamsMap() {
        return params;
    }
}
