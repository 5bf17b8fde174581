/*
 * Static pass-throughs to CityLocator for the selected city's and the located city's id and name,
 * adding no caching, defaults or logic of their own.
 */
package com.ralvadex.taoche.utils;

import presenter.CityLocator;

public class AppConfigStrings {
    public static String getCityId(){
        return CityLocator.getCityId();
    }

    public static String getLocationCityId(){
        return CityLocator.getLocationCityId();
    }

    public static String getCityName(){
        return CityLocator.getCityName();
    }

    public static String getLocationCityName(){
        return CityLocator.getLocationCityName();
    }

}
