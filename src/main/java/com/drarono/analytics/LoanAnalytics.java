package com.drarono.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Opening the car-loan page: the user's province and the entry it was opened from.
 */
public class LoanAnalytics {

    private LoanAnalytics() {
    }

    public static void record(String provinceId, String provinceName, int from) {
        Map<String, Object> params = new HashMap<>();
        params.put("provinceid", provinceId);
        params.put("provincename", provinceName);
        params.put("from", from);
        AnalyticsTracker.trackEvent("loan_open", params);
    }
}
