package presenter;

import android.text.TextUtils;

/**
 * Null-safe strings for text views and urls.
 */
public final class StrUtils {

    private StrUtils() {
    }

    /**
     * The text, or "" for null.
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String nullSafe(String text) {
        return nullToEmpty(text);
    }

    public static String valueOrEmpty(String text) {
        return nullToEmpty(text);
    }

    /**
     * The text for a url part, or "" for null.
     */
    public static String encode(String text) {
        return nullToEmpty(text);
    }

    /**
     * The text, or defaultText when it is null or empty.
     */
    public static String defaultIfEmpty(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    public static String valueOrDefault(String text, String defaultText) {
        return defaultIfEmpty(text, defaultText);
    }
}
