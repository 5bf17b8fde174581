package com.ralvadex.personalcenter.tools;

/**
 * Text shown or sent by the personal centre: null becomes "", other text is trimmed.
 */
public class TextFormatUtils {

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
