package com.ralvadex.carmodel.utils;

import presenter.CityHelper;

/**
 * Each getter returns a CityHelper city id or name string unchanged.
 */
public class ServerConfig {
    public static String getBaseUrl(){
        return CityHelper.getCityId();
    }

    public static String getApiUrl() {
        return CityHelper.getLocationCityId();
    }

    public static String getH5Url() {
        return CityHelper.getCityName();
    }

    public static String getImageUrl(){
        return CityHelper.getLocationCityName();
    }

    public static String getCityId() {
        return CityHelper.getCityId();
    }

    public static String getCityName() {
        return CityHelper.getCityName();
    }
}
