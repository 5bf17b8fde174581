package com.drarono.autoeasy.tool;

import java.util.Locale;

/**
 * A count as the lists show it: the number below ten thousand, "1.2万" style above.
 */
public class CountFormatUtil {

    private CountFormatUtil() {
    }

    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
