package com.ralvadex.clues.utils;

import presenter.CityHelper;

/**
 * The city the clue requests are sent for: the one chosen in the app.
 */
public class CityIdProvider {

    private CityIdProvider() {
    }

    public static String getCityId() {
        return CityHelper.getCityId();
    }

    /**
     * "" when no city is chosen.
     */
    public static String getCityIdOrBlank() {
        return CityHelper.getCityIdOrBlank();
    }
}
