package com.drarono.autoeasy.utils.accounts;

import com.drarono.autoeasy.tool.PreferenceUtil;

/**
 * Keeps the latest price-reminder counts a push brings: the order id, its new quotes and all
 * quotes.
 */
public class PriceCountReporter {

    public static final String KEY_ORDER_ID = "price_count_oid";
    public static final String KEY_NEW = "price_count_new";
    public static final String KEY_ALL = "price_count_all";

    public static void report(String orderId, String newCount, String allCount) {
        PreferenceUtil.put(KEY_ORDER_ID, orderId);
        PreferenceUtil.put(KEY_NEW, newCount);
        PreferenceUtil.put(KEY_ALL, allCount);
        PreferenceUtil.commit();
    }
}
