package presenter;

import android.text.TextUtils;

/**
 * Null-safe string helpers (the rest of StringUtils). The one-argument helpers all give the text
 * itself, or "" for null (safeString; valueOf for any object). The two-argument one gives the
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

    public static String valueOf(Object value) {
        return text(value);
    }

    public static String orDefault(String str, String defaultStr) {
        return defaultIfEmpty(str, defaultStr);
    }
}
