package com.ralvadex.clues.utils;

/**
 * Null-safe text for the clue pages' views, request parameters and tracking events: each method
 * gives its argument, or "" for null.
 */
public class ClueParams {

    private ClueParams() {
    }

    public static String buildParams(String value) {
        return value == null ? "" : value;
    }

    public static String encode(String value) {
        return value == null ? "" : value;
    }

    public static String format(String value) {
        return value == null ? "" : value;
    }

    public static String formatId(String value) {
        return value == null ? "" : value;
    }

    public static String formatText(String value) {
        return value == null ? "" : value;
    }

    public static String fromTitle(String value) {
        return value == null ? "" : value;
    }

    public static String getParam(String value) {
        return value == null ? "" : value;
    }

    public static String getPfrom(String value) {
        return value == null ? "" : value;
    }

    public static String normalize(String value) {
        return value == null ? "" : value;
    }

    public static String of(String value) {
        return value == null ? "" : value;
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String safe(String value) {
        return value == null ? "" : value;
    }

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static String safeText(String value) {
        return value == null ? "" : value;
    }

    public static String toDisplayText(String value) {
        return value == null ? "" : value;
    }

    public static String toRefId(String value) {
        return value == null ? "" : value;
    }

    public static String valueOrBlank(String value) {
        return value == null ? "" : value;
    }

    public static String wrap(String value) {
        return value == null ? "" : value;
    }
}
