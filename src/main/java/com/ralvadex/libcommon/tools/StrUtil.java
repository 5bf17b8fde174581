package com.ralvadex.libcommon.tools;

/**
 * Null-safe text checks.
 */
public class StrUtil {

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
