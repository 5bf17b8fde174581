/*
 * Formats counts and scores into short Chinese display strings, using 万 (ten thousand) and 亿
 * (hundred million) as units.
 */
package com.ralvadex.personalcenter.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {

    public static String formatWan(int originVal) {
        if (originVal < 10000) {
            return String.valueOf(originVal);
        }
        // Example: 12345 becomes 1.2345, and "#.0" gives "1.2万"; values below 10000, negatives
        // included, come back as plain digits.
        float floatValue = originVal * 1f / 10000;
        DecimalFormat numberFormat = new DecimalFormat("#.0");
        String newFormat = numberFormat.format(floatValue);
        return newFormat + "万";
    }

    public static String formatWanFloor(int originVal) {
        if (originVal < 10000) {
            return String.valueOf(originVal);
        }

        BigDecimal bigDecimal = new BigDecimal(originVal * 1f / 10000);
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        // FLOOR truncates, so 19999 gives "1.9w"; "0.#" drops a zero decimal, so 20000 gives "2w".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(bigDecimal.doubleValue()) + "w";
    }

    public static String formatFen(float originVal) {
        DecimalFormat numberFormat = new DecimalFormat("0.0");
        String newFormat = numberFormat.format(originVal);
        return newFormat + "分";
    }

    public static String formatCountCn(int number) {
        if (number <= 9999) {
            return Integer.toString(number);
        } else if (number <= 99999999) {
            return roundOneDecimal(number / 10000.0D) + "万";
        }

        return roundOneDecimal(number / 100000000.0D) + "亿";
    }

    /**
     * 四舍五入(精确到小数点后1位)
     */
    public static String roundOneDecimal(double value) {
        String roundStrValue;

        // Rounds half up to one place, then prints the float, so a whole number keeps ".0":
        // 100000000 / 100000000 gives "1.0".
        roundStrValue = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";

        return roundStrValue;
    }

}
