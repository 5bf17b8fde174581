package com.drarono.ycbaselib.tools;

import java.util.Collection;

/**
 * Null-safe string checks and joins.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /** Equal text, two nulls count as equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** False when either side is null. */
    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static String join(String separator, Collection<String> parts) {
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String part : parts) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(part);
        }
        return sb.toString();
    }

    public static String join(String separator, String[] parts) {
        return parts == null ? "" : join(separator, java.util.Arrays.asList(parts));
    }
}
