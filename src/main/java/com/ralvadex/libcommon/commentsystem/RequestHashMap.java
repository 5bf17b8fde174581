package com.ralvadex.libcommon.commentsystem;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The map of a request's parameters. toString gives them as a query string sorted by key
 * ("a=1&b=2"), so two maps with the same parameters print the same.
 */
public class RequestHashMap<K, V> extends HashMap<K, V> {

    public RequestHashMap() {
        super();
    }

    public RequestHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public String toString() {
        TreeMap<String, V> sorted = new TreeMap<>();
        for (Map.Entry<K, V> entry : entrySet()) {
            sorted.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, V> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
