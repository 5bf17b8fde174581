package com.ralvadex.welfare.model;

/**
 * An order's payment state as the pay status query returns it; payStatus 1 is paid.
 */
public class PayResult {

    public int payStatus;

    public boolean isPaySuccess() {
        return payStatus == 1;
    }
}
