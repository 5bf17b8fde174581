package com.ralvadex.carmodel.adapter;

import java.util.Collection;

/**
 * List checks for the adapters.
 */
public class ListUtil {

    private ListUtil() {
    }

    /**
     * True for a null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
