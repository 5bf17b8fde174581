/*
 * Lenient string-to-number helpers that return a fallback value instead of throwing.
 */
package com.ralvadex.taoche.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberParser {

    public static Integer parseInteger(String str) {
        try {
            if (TextUtils.isEmpty(str))
                return 0;
            // Non-numeric text, decimals such as "1.5" and values beyond the int range all throw
            // here and become 0.
            return Integer.valueOf(str);
        } catch (Exception e) {
            return 0;
        }
    }
    
    /** 把输入的价格转为万元 **/
    public static String formatPrice(String price) {
        try {
            Double doublePrice = Double.parseDouble(price);
            DecimalFormat priceFormat = new DecimalFormat("0.00");
            // For example, "125000" gives "12.50"; formatting uses the default locale's symbols,
            // and null or non-numeric input returns "".
            return priceFormat.format(doublePrice / 10000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
