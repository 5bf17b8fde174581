package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The cities with invoices that start with one letter.
 */
public class TransactionPriceTicketCityBean {
    public String initial;
    public List<CityData> cityList;

    public static class CityData {
        public String cityId;
        public String cityName;
        public String initial;
        /** How many invoices were uploaded in the city. */
        public String carPriceCount;
    }
}
