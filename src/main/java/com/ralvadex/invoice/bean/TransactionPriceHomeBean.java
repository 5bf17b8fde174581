package com.ralvadex.invoice.bean;

/**
 * A serial on the owners' prices page: its picture, the range of the prices paid and of the guide
 * prices, and how many owners told their price.
 */
public class TransactionPriceHomeBean {
    public int serialId;
    public String showName;
    public String imageUrl;
    public int carPriceCount;
    public String minCarPrice;
    public String maxCarPrice;
    public String minReferPrice;
    public String maxReferPrice;
    public String diffPrice;
}
