package com.drarono.cardaoadapter.bean;

import java.util.List;

/**
 * The car groups of one model year.
 */
public class CarGroupYear {

    private int year;
    private List<? extends CarGroup> yearList;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<? extends CarGroup> getYearList() {
        return yearList;
    }

    public void setYearList(List<? extends CarGroup> yearList) {
        this.yearList = yearList;
    }
}
