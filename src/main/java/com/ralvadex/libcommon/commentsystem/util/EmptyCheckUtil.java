package com.ralvadex.libcommon.commentsystem.util;

import android.text.TextUtils;

/**
 * Null-safe strings for parameters and text views.
 */
public class EmptyCheckUtil {

    /**
     * The text, or "" for null.
     */
    public static String checkEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text, or defaultText when it is null or empty.
     */
    public static String checkStringEmpty(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }
}
