package com.ralvadex.libcommon.tools;

/**
 * Number parsing that never throws: text that is empty or not a number gives the default.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int def) {
        if (text == null) return def;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long parseLong(String text) {
        return parseLong(text, 0L);
    }

    public static long parseLong(String text, long def) {
        if (text == null) return def;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDouble(String text) {
        return parseDouble(text, 0d);
    }

    public static double parseDouble(String text, double def) {
        if (text == null) return def;
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float parseFloat(String text) {
        return (float) parseDouble(text, 0d);
    }
}
