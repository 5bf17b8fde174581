/*
 * Fills the activity's uCarId, price and serialId fields from the string extras of its launch
 * Intent.
 */
package com.ralvadex.taoche.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TaoCheAskPriceSucessActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        TaoCheAskPriceSucessActivity activity = (TaoCheAskPriceSucessActivity) target;
        Bundle bundle = activity.getIntent().getExtras();
        // Each field has its own try block, so one failed read, such as a null extras Bundle or a
        // non-String value, is printed and skips only that field.
        try {
            activity.uCarId = (String) bundle.get("uCarId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.price = (String) bundle.get("price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.serialId = (String) bundle.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }}
