package com.ralvadex.carmodel.utils;

import android.content.Context;
import android.content.Intent;

import com.ralvadex.libcommon.address.view.CarCityChooseActivity;


/**
 * Intents of the city picker, and the price inquiry ("xundijia") page that asks for a city.
 */
public class CityPickerIntents {

    private CityPickerIntents() {
    }

    /**
     * The city picker screen. It returns the picked city, as JSON, under the extra key passed as
     * paramKey.
     */
    public static Intent buildIntent(Context context, String from, String paramKey, int type) {
        return CarCityChooseActivity.createIntent(context, from, paramKey, type);
    }

    /**
     * Opens the price inquiry page of a serial (and car); ctitle, ptitle and crgn name the
     * click, page and region for the inquiry's statistics.
     */
    public static void openCityPicker(Context context, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        start(context, PriceAskRouter.createPriceAskIntent(context, serialId, carId, ctitle, ptitle, crgn));
    }

    /**
     * Same, for an inquiry sent to one dealer.
     */
    public static void openCityPicker(Context context, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        start(context, PriceAskRouter.createEssayIntent(context, serialId, carId, ctitle, ptitle, crgn, dealerId, "", ""));
    }

    private static void start(Context context, Intent intent) {
        if (context != null && intent != null) {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
