package com.ralvadex.invoice.bean;

/**
 * What the server read from an uploaded invoice picture: the date, the seller, the amount and
 * the picture's address.
 */
public class PictureUrlBeen {
    public String imgUrl;
    public String invoiceTime;
    public String salesOrganizationName;
    public String amountAndTax;
}
