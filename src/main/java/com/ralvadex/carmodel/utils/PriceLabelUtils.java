/*
 * Builds price text for display: it picks a label from a price-type code and styles a price string
 * with a large red span.
 */
package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.ralvadex.carmodel.R;

/**
 * 价格类型标签与强调样式工具
 */
public class PriceLabelUtils {

    /**
     * Null or empty input gives an empty span. Otherwise, for "12.58万" the end is 5, so "12.58" is
     * styled and the trailing unit is left plain.
     */
    public static SpannableString styleHighlightPrice(Context context, String price) {
        if (TextUtils.isEmpty(price)) {
            return new SpannableString("");
        }
        // getDimension returns pixels, which matches AbsoluteSizeSpan's pixel constructor.
        int xlarge = (int) context.getResources().getDimension(R.dimen.s24);
        int red = context.getResources().getColor(R.color.carmodel_shap_ff4b3b);
        //最后一个字符不加样式
        int end = price.length() - 1;
        SpannableString span = new SpannableString(price);
        span.setSpan(new AbsoluteSizeSpan(xlarge), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(red), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Only the codes "4" and "8" give "预售价". Any other code, including null, gives "指导价".
     */
    public static String getPriceTypeLabel(String priceType) {
        return ("4".equalsIgnoreCase(priceType) || "8".equalsIgnoreCase(priceType))
                ? "预售价"
                : "指导价";
    }

    /**
     * Adds "100" and "103" to the codes that give "预售价"; these extra codes are matched
     * case-sensitively.
     */
    public static String getPriceTypeLabelExtended(String priceType) {
        return ("4".equals(priceType) || "100".equals(priceType)
                || "103".equals(priceType) || "8".equalsIgnoreCase(priceType))
                ? "预售价"
                : "指导价";
    }

    /**
     * True for null, for "", and for any text that begins with "暂无".
     */
    public static boolean isEmptyOrNoData(String priceOrNoData) {
        return TextUtils.isEmpty(priceOrNoData) || priceOrNoData.startsWith("暂无");
    }
}
