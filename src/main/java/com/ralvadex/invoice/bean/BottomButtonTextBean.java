package com.ralvadex.invoice.bean;

/**
 * The text of the price-ask button under a price page, and the dealer it asks.
 */
public class BottomButtonTextBean {
    private String inquiryNumText;
    private String inquiryCrdid;

    public String getInquiryNumText() {
        return inquiryNumText;
    }

    public String getInquiryCrdid() {
        return inquiryCrdid;
    }
}
