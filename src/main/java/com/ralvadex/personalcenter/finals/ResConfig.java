package com.ralvadex.personalcenter.finals;

/**
 * Keys of the app config entries the personal centre reads (AppConfigManager).
 */
public enum ResConfig {
    /** The coupon campaign shown on the coupon page (CouponActivity). */
    COUPON_ACTIVITY("couponActivity");

    private final String value;

    ResConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
