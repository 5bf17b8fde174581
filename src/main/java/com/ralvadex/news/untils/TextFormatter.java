package com.ralvadex.news.untils;

/**
 * Text as it is posted to the server: trimmed, its line breaks turned into spaces; null as "".
 */
public class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').trim();
    }
}
