/*
 * Lenient number parsing and formatting helpers that return a fixed fallback value in place of
 * throwing.
 */
package com.ralvadex.carmodel.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    /**
     * Null, empty or non-numeric input such as "12a" gives 0.
     */
    public static Integer parseIntOrZero(String number) {
        try {
            if (TextUtils.isEmpty(number)) return 0;
            return Integer.valueOf(number);
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Divides by 10000 and keeps two decimals: "123456" gives "12.35". Null or unparsable input
     * prints the stack trace and returns "".
     */
    public static String formatToWan(String oldPrice) {
        try {
            Double price = Double.parseDouble(oldPrice);
            return new DecimalFormat("0.00").format(price / 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
