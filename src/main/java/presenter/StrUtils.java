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

    /**
     * The text, or defaultText when it is null or empty.
     */
    public static String defaultIfEmpty(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }
}
