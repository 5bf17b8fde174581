package com.ralvadex.news.model;

/**
 * A dealer's phone numbers: retValue is the 400 service number when the dealer has one,
 * vendorPhone the dealer's own number.
 */
public class VendorPhoneBean {
    public String retValue;
    public String vendorPhone;
}
