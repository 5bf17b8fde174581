package com.ralvadex.invoice.bean;

/**
 * A city near the chosen one, with the number of invoices there and their lowest price.
 */
public class InvoiceAroundCityBean {
    public String cityId;
    public String cityName;
    public String shortName;
    public String minCarPrice;
    public String invoiceCount;
    public String invoiceImageUrl;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMinCarPrice() {
        return minCarPrice;
    }

    public String getInvoiceCount() {
        return invoiceCount;
    }
}
