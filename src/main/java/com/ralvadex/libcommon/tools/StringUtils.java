package com.ralvadex.libcommon.tools;

import android.text.TextUtils;

/**
 * Null-safe string checks and joins.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    /**
     * Empty, or only whitespace.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * True when both are non-null and source contains part.
     */
    public static boolean contains(String source, String part) {
        return source != null && part != null && source.contains(part);
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String safe(String s) {
        return s == null ? "" : s;
    }

    /**
     * True when no value is empty.
     */
    public static boolean checkValues(String... values) {
        if (values == null) return false;
        for (String value : values) {
            if (isEmpty(value)) return false;
        }
        return true;
    }

    public static String join(String separator, Iterable<?> items) {
        if (items == null) return "";
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(separator);
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    public static String join(String separator, Object[] items) {
        if (items == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
