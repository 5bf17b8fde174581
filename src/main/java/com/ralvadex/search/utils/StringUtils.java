package com.ralvadex.search.utils;

import android.text.TextUtils;

/**
 * Text helpers of the search screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The first maxLength characters followed by "...", or the text itself when it is not longer;
     * null gives "".
     */
    public static String truncate(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /**
     * The text, or "" for null.
     */
    public static String nonNull(String text) {
        return text == null ? "" : text;
    }

    public static String ellipsize(String text, int maxLength) {
        return truncate(text, maxLength);
    }

    /**
     * The decimal number in text, or 0 when text is empty or no integer.
     */
    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
