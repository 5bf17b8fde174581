package presenter;

import android.text.TextUtils;

/**
 * Null-safe string helpers (the rest of StringUtils). The one-argument helpers all give the text
 * itself, or "" for null: the app calls that one conversion under several names (safeString,
 * orEmpty, encode ...), also where the text is shown on screen. The two-argument ones give the
 * default when the text is empty.
 */
public class StringUtils2 extends StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String safeString(String str) {
        return text(str);
    }

    public static String orEmpty(String str) {
        return text(str);
    }

    public static String toSafeString(String str) {
        return text(str);
    }

    public static String safe(String str) {
        return text(str);
    }

    public static String toText(String str) {
        return text(str);
    }

    public static String normalize(String str) {
        return text(str);
    }

    public static String notNull(String str) {
        return text(str);
    }

    public static String safeText(String str) {
        return text(str);
    }

    public static String format(String str) {
        return text(str);
    }

    public static String encode(String str) {
        return text(str);
    }

    public static String urlEncode(String str) {
        return text(str);
    }

    public static String formatText(String str) {
        return text(str);
    }

    public static String formatLetter(String str) {
        return text(str);
    }

    public static String parse(String str) {
        return text(str);
    }

    public static String convert(String str) {
        return text(str);
    }

    public static String valueOf(Object value) {
        return text(value);
    }

    public static String orDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }

    public static String valueOrDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }

    public static String getOrDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }
}
