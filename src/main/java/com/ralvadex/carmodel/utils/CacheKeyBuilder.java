package com.ralvadex.carmodel.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Cache key of a request: its url followed by its parameters sorted by name, so the same query
 * always gives the same key.
 */
public class CacheKeyBuilder {

    private CacheKeyBuilder() {
    }

    public static String build(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        if (params != null && !params.isEmpty()) {
            sb.append('?');
            boolean first = true;
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    public static String build(String url, StringParams params) {
        return build(url, params == null ? null : params.getParams());
    }

    public static String buildKey(String url, Map<String, String> params) {
        return build(url, params);
    }

    public static String buildKey(String url, StringParams params) {
        return build(url, params);
    }

    public static String buildKeyFromMap(String url, Map<String, String> params) {
        return build(url, params);
    }
}
