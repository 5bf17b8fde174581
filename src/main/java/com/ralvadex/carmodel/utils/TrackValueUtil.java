package com.ralvadex.carmodel.utils;

/**
 * Values passed on to statistics and chat pages: null becomes "".
 */
public class TrackValueUtil {

    private TrackValueUtil() {
    }

    public static String safeValue(String value) {
        return value == null ? "" : value;
    }
}
