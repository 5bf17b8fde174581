package com.drarono.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sales leads started from a car page: price inquiries, loans and trade-ins, with the series, the
 * car and the page they came from.
 */
public class LeadTracker {

    private LeadTracker() {
    }

    public static void trackInquiry(String serialId, String carId, int from) {
        track("lead_inquiry", serialId, carId, from);
    }

    public static void trackLoan(String serialId, String carId, int from) {
        track("lead_loan", serialId, carId, from);
    }

    public static void trackReplacement(String serialId, String carId, int from) {
        track("lead_replacement", serialId, carId, from);
    }

    private static void track(String event, String serialId, String carId, int from) {
        Map<String, Object> params = new HashMap<>();
        params.put("serialid", serialId);
        params.put("carid", carId);
        params.put("from", from);
        AnalyticsTracker.trackEvent(event, params);
    }
}
