package com.ralvadex.carmodel.utils;

/**
 * Sale status codes as the pages pass them on: "1" on sale, "2" stopped, "4" not launched, "8"
 * launching soon; "" when unknown.
 */
public class SaleStatusUtils {

    private SaleStatusUtils() {
    }

    public static String toSaleStatus(String status) {
        return status == null || "null".equals(status) ? "" : status.trim();
    }

    public static String getSaleStatusText(String status) {
        return toSaleStatus(status);
    }
}
