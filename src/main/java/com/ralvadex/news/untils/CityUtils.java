package com.ralvadex.news.untils;

import presenter.CityLocator;

/**
 * The city the news pages use: the one the user chose (Beijing until one is chosen).
 */
public class CityUtils {

    private CityUtils() {
    }

    public static String getCityId() {
        return CityLocator.getCityId();
    }

    public static String getCityName() {
        return CityLocator.getCityName();
    }
}
