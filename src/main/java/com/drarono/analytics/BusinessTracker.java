package com.drarono.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The business statistics: the sales leads a page starts (loan, lowest price asked) for a series
 * or car, with the place they came from.
 */
public final class BusinessTracker {

    private BusinessTracker() {
    }

    private static void lead(String event, String serialId, String carId, int from) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialid", serialId);
        params.put("carid", carId);
        params.put("from", from);
        AnalyticsTracker.record(event, "business", params);
    }

    /** The loan entry of a series or car opened. */
    public static void trackLoan(String serialId, String carId, int from) {
        lead("business_loan", serialId, carId, from);
    }

    /** The lowest price asked for a series or car. */
    public static void trackAskPrice(String serialId, String carId, int from) {
        lead("business_ask_price", serialId, carId, from);
    }
}
