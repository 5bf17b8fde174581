package com.ralvadex.search.bean;

/**
 * A dealer of the searched serial near the user.
 */
public class SearchDealerBean {
    public String id;
    public String name;
    public double distanceValue;
    public String saleRegion;
    public String vendorSaleAddress;
    /** Share of orders, a percentage as text (0 to 100). */
    public String orderCount;
    public String callCenterNumber;
    public String enquirySchema;
}
