package com.drarono.autoeasy.tool;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness and page-size checks for collections, maps and arrays.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** True when the list holds at least count items, i.e. it was a full page. */
    public static boolean hasAtLeast(Collection<?> collection, int count) {
        return collection != null && collection.size() >= count;
    }

}
