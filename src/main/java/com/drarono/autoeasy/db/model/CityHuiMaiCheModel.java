package com.drarono.autoeasy.db.model;

import com.drarono.ycbaselib.datebase.model.CityHuiMaiChe;

import java.util.List;

public class CityHuiMaiCheModel {

    private List<CityHuiMaiChe> cityList;

    /**
     * @return the cityList
     */
    public List<CityHuiMaiChe> getCityList() {
        // Returns the stored list itself, not a copy.
        return this.cityList;
    }

    /**
     * @param cityList the cityList to set
     */
    public void setCityList(List<CityHuiMaiChe> cityList) {
        this.cityList = cityList;
    }
}
