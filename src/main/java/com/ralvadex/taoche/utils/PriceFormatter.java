/*
 * Formats prices as text: an amount converted to wan with two decimals, or an integer with comma
 * grouping.
 */
package com.ralvadex.taoche.utils;

import java.text.DecimalFormat;

public class PriceFormatter {
	public static String formatWanPrice(double price) {
		String resultPrice = "";
		try {
			// For example, 123456 becomes 12.3456, formatted as 12.35 plus the wan suffix
			// (DecimalFormat rounds HALF_EVEN).
			double currentPrice = (double) price / 10000.0D;
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			String priceText = decimalFormat.format(currentPrice);
			resultPrice = priceText + "万";
			return resultPrice;
		} catch (Exception localException) {
		}
		return "暂无价格";
	}

	public static String formatThousands(int price) {
		try {
			DecimalFormat decimalFormat = new DecimalFormat("#,###");
			return decimalFormat.format(price);
		} catch (Exception localException) {
		}
		return "";
	}

	public static String formatThousandsFromString(String priceStr) {
		try {
			// Null or non-numeric input throws NumberFormatException and yields an empty string.
			// For example, "1234567" becomes 1,234,567.
			int price = Integer.valueOf(priceStr).intValue();
			DecimalFormat decimalFormat = new DecimalFormat("#,###");
			return decimalFormat.format(price);
		} catch (Exception localException) {
		}
		return "";
	}
}
