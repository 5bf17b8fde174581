package com.ralvadex.carmodel.bean;

public class RankDraroNoMediaMonthBean {
    private String show;
    private String value;

    public String getShow() {
        return show;
    }

    public String getValue() {
        return value;
    }
}
