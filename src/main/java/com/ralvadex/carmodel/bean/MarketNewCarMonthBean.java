package com.ralvadex.carmodel.bean;

public class MarketNewCarMonthBean {
    private String month;
    private int year;

    public String getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
