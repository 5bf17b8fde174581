/*
 * Returns "" for null or empty input, otherwise the same string.
 */
package presenter;

import android.text.TextUtils;

public class StringSafe {

    public static String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
