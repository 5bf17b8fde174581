package com.ralvadex.welfare.model;

/**
 * The shipment of an exchanged (returned) product.
 */
public class ExchangeModel {

    public String contactName;
    public String mobile;
    public String address;
    public String expressName;
    public String expressNo;
}
