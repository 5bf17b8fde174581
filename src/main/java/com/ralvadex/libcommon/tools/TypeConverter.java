package com.ralvadex.libcommon.tools;

/**
 * Text to number; text that is not a number gives 0.
 */
public class TypeConverter {

    public static long convert(String value) {
        if (value == null) return 0;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
