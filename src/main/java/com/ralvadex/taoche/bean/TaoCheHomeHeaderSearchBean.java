package com.ralvadex.taoche.bean;

/** The header's search bar: hint and city. */
public class TaoCheHomeHeaderSearchBean {
    private String searchHint;
    private String cityName;

    public String getSearchHint() {
        return searchHint;
    }

    public String getCityName() {
        return cityName;
    }
}
