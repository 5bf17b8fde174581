package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarGroupYearBean {
    private String year;
    private List<CarGroupBean> yearList;

    public String getYear() {
        return year;
    }

    public List<CarGroupBean> getYearList() {
        return yearList;
    }
}
