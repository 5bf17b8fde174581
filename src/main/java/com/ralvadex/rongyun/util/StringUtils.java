/*
 * Returns an empty string for null or empty input and the input itself otherwise.
 */
package com.ralvadex.rongyun.util;

import android.text.TextUtils;

public class StringUtils {
    public static String nullToEmpty(String v) {
        return TextUtils.isEmpty(v) ? "" : v;
    }
}
