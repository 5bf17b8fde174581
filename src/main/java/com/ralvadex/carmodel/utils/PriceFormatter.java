package com.ralvadex.carmodel.utils;

import java.text.DecimalFormat;

/**
 * Prices in yuan with thousands separators, such as "12,345".
 */
public class PriceFormatter {

    private PriceFormatter() {
    }

    public static String formatPrice(int price) {
        return new DecimalFormat("#,###").format(price);
    }
}
