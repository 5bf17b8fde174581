/*
 * Null and empty checks for strings, built on TextUtils.isEmpty, which treats null and the empty
 * string alike.
 */
package presenter;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static String nullToEmpty(String str) {
        return defaultIfEmpty(str, "");
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static boolean isEmptyOrZero(String val) {
        if (TextUtils.isEmpty(val)) {
            return true;
        }
        // Non-empty input must parse as a number: "0.00" returns true, while "abc" throws
        // NumberFormatException.
        return Double.valueOf(val).doubleValue() == 0d;
    }
}
