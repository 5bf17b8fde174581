package com.drarono.autoeasy.tool;

/**
 * The app's string helpers (presenter.StringUtils2) plus the clean-up of text the user writes in
 * comments and posts before it is sent: no leading or trailing blanks, no runs of empty lines.
 */
public class StringUtils2 extends presenter.StringUtils2 {

    /**
     * The text trimmed, with runs of blank lines cut to one line break; "" for null.
     */
    public static String filterContent(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("(\\s*\\n){2,}", "\n");
    }
}
