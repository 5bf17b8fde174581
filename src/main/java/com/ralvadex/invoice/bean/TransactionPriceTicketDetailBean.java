package com.ralvadex.invoice.bean;

/**
 * The example invoice of a city: its picture and the city.
 */
public class TransactionPriceTicketDetailBean {
    public String invoiceImageUrl;
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
