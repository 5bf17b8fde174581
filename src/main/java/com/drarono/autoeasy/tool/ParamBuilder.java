package com.drarono.autoeasy.tool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a request, in the order they were put; values are sent as text (null as "").
 */
public class ParamBuilder {

    private final Map<String, String> params = new LinkedHashMap<>();

    public ParamBuilder put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public Map<String, String> build() {
        return params;
    }
}
