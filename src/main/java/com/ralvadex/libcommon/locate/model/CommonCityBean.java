package com.ralvadex.libcommon.locate.model;

/**
 * A city of the city list: its id and short name ("北京").
 */
public class CommonCityBean {

    public String cityId;
    public String shortName;

    public CommonCityBean() {
    }

    public CommonCityBean(String cityId, String shortName) {
        this.cityId = cityId;
        this.shortName = shortName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCityName() {
        return shortName;
    }
}
