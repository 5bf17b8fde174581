/*
 * Copies the serial and city string extras from the launching intent's Bundle into the matching
 * fields of InvoicePriceSerialListActivity, one key per field.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class InvoicePriceSerialListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(final Object clazz) {
        InvoicePriceSerialListActivity instance = (InvoicePriceSerialListActivity) clazz;
        // getExtras() returns null when the intent has no extras, and each get then throws an
        // exception that its own try catches. A key missing from a non-null Bundle yields null,
        // which overwrites the field.
        final Bundle bundle = instance.getIntent().getExtras();
        try {
            instance.serialId = (java.lang.String) bundle.get("serialID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.serialName = (java.lang.String) bundle.get("serialName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.cityId = (java.lang.String) bundle.get("cityID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.cityName = (java.lang.String) bundle.get("cityName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
