package com.ralvadex.welfare.model;

/**
 * An after-sale order's return address.
 */
public class AfterSaleOrderDetailModel {

    public String contactName;
    public String mobile;
    public String address;
}
