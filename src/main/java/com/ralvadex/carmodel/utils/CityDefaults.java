package com.ralvadex.carmodel.utils;

import presenter.CityHelper;

/**
 * The city the car model pages use when none is passed in: the one the user chose.
 */
public class CityDefaults {

    private CityDefaults() {
    }

    public static String getCityId() {
        return CityHelper.getCityId();
    }

    public static String getCityName() {
        return CityHelper.getCityName();
    }
}
