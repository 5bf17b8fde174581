package com.ralvadex.taoche.utils;

import android.text.TextUtils;

/**
 * Static string helpers only.
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * @return 空串以外的字符串，null or emptString return ""
     */
    public static String orEmpty(String str) {
        return orDefault(str, "");
    }

    /**
     * @param def  备用返回
     * @return 空串以外的字符串，null or emptString return def
     */
    public static String orDefault(String str, String def) {
        // Both null and "" fall back to def. Whitespace is kept.
        if (TextUtils.isEmpty(str)) {
            return def;
        }
        return str;
    }

    /**
     * 判断数值
     *
     * @return 0, null, emptyString or non-numeric return true, otherwise false
     */
    public static boolean isZeroNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        double number;
        try {
            // "0.0" and "-0" count as zero. "NaN" parses but is not zero, so it gives false.
            number = Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return number == 0;
    }

    /**
     * 判断整数
     *
     * @return 0, null, emptyString or non-integer return true, otherwise false
     */
    public static boolean isZeroInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        int number;
        try {
            // Decimals such as "0.5" and values beyond int range, such as "3000000000", fail to
            // parse and give true.
            number = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return number == 0;
    }

    /**
     * @return !null ? true : false
     */
    public static boolean isNotNull(Object o) {
        if (null != o) {
            return true;
        }
        return false;
    }
}
