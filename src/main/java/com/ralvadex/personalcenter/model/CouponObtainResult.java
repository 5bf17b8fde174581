package com.ralvadex.personalcenter.model;

/**
 * Result of taking a coupon, with the message shown.
 */
public class CouponObtainResult {
    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
