package com.ralvadex.clues.utils;

/**
 * Text for a view: the value, or "" for null.
 */
public class TextFormatUtil {

    private TextFormatUtil() {
    }

    public static String formatText(String text) {
        return text == null ? "" : text;
    }
}
