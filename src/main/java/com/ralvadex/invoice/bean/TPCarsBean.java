package com.ralvadex.invoice.bean;

/**
 * A row of the all-cars list: a year header (firstName), a group header (secondName), a
 * serial title (mAllName), a city row (cityName), or else a car with its prices.
 */
public class TPCarsBean {
    public String carId;
    public String cityId;
    public String firstName;
    public String secondName;
    public String year;
    public String name;
    public String referPrice;
    public String transactionPrice;
    public String dataCount;
    public String cityName;
    public String invoiceCount;
    public boolean hasData;
    private String mAllName;
    private int saleStatus;
    private boolean selected;

    public String getmAllName() {
        return mAllName;
    }

    /** 2 marks a car that is no longer sold. */
    public int getSaleStatus() {
        return saleStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
