/*
 * Exposes four static getters, each returning a string straight from CityHelper: getApiUrl from
 * getCityId, getWebUrl from getLocationCityId, getImageUrl from getCityName and getStaticUrl from
 * getLocationCityName.
 */
package com.ralvadex.interaction_evaluation.utils;

import presenter.CityHelper;

public class AppUrlProvider {

    public static String getApiUrl() {
        return CityHelper.getCityId();
    }

    public static String getWebUrl() {
        return CityHelper.getLocationCityId();
    }

    public static String getImageUrl() {
        return CityHelper.getCityName();
    }

    public static String getStaticUrl() {
        return CityHelper.getLocationCityName();
    }
}
