/*
 * Forwards each of its four city lookups, for the located city and the current city, directly to
 * CityHelper without caching or defaults.
 */
package com.ralvadex.carmodel.utils;

import presenter.CityHelper;

public class ServerConfig {
    public static String getLocationCityId() {
        return CityHelper.getLocationCityId();
    }

    public static String getLocationCityName() {
        return CityHelper.getLocationCityName();
    }

    public static String getCityId() {
        return CityHelper.getCityId();
    }

    public static String getCityName() {
        return CityHelper.getCityName();
    }
}
