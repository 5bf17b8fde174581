package com.ralvadex.interactionbase.utils;

import android.text.TextUtils;

/**
 * Null-safe text helpers: a null or empty string becomes "" or the fallback the caller gives.
 */
public class TextSanitizer {

    public static String sanitize(String str) {
        return str == null ? "" : str;
    }

    public static String sanitize(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String orEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    public static String orDefault(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String messageOrDefault(String message, String defaultStr) {
        return TextUtils.isEmpty(message) ? defaultStr : message;
    }

    public static String format(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }
}
