package com.ralvadex.carmodel.utils;

import java.util.Locale;

/**
 * Counts shown on list items: the label itself for none, the number below ten thousand, and
 * "1.2万" style above.
 */
public class CountFormatUtils {

    private CountFormatUtils() {
    }

    public static String formatCommentCount(int count) {
        return count <= 0 ? "评论" : format(count);
    }

    public static String formatSupportCount(int count) {
        return count <= 0 ? "点赞" : format(count);
    }

    private static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
