/*
 * Copies the "carId" intent extra into the activity's carId field when inject is called. Any
 * exception, including one from missing extras, is caught and only printed.
 */
package com.ralvadex.taoche.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TaoCheSellCarResultActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object obj) {
        com.ralvadex.taoche.view.activity.TaoCheSellCarResultActivity target = (com.ralvadex.taoche.view.activity.TaoCheSellCarResultActivity) obj;
        Bundle extras = target.getIntent().getExtras();
        try {
            target.carId = (java.lang.String) extras.get("carId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
