package com.ralvadex.interaction.forum.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Cache keys of the forum requests: the request name followed by the parameter values, joined
 * with "$" in key order, so the same request with the same parameters maps to the same entry.
 */
public class CacheKeyUtil {

    private CacheKeyUtil() {
    }

    public static String buildKey(String prefix, Map<String, ?> params) {
        StringBuilder key = new StringBuilder(prefix == null ? "" : prefix);
        if (params != null) {
            boolean first = true;
            for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
                if (!first) {
                    key.append('$');
                }
                key.append(entry.getValue());
                first = false;
            }
        }
        return key.toString();
    }
}
