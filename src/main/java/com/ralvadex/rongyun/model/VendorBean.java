package com.ralvadex.rongyun.model;

/** The dealer a chat is with, as the dealer card shows it. */
public class VendorBean {
    public String dealerId;
    public String dealerName;
    public String saleRegion;
    public String distance;
    public String vendorSaleAddress;
    public String mapLat;
    public String mapLng;
    /** The scheme of the dealer's ask-price page. */
    public String inquirySchema;
}
