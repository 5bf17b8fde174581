/*
 * Copies the intent extras of PriceLoanDraroNoHuiActivity into its fields, reading each key under
 * its own try so that one failed cast or parse is printed and skipped without stopping the rest.
 * If getExtras() returns null, every read throws, is caught, and all fields keep their defaults.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceLoanDraroNoHuiActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(final Object target) {
        PriceLoanDraroNoHuiActivity targetParam = (PriceLoanDraroNoHuiActivity)target;
        Bundle bundle = targetParam.getIntent().getExtras();
        try {
            targetParam.carId = (String) bundle.get("carId");
        } catch(Exception e) {
            e.printStackTrace();

        }
        try {
            targetParam.serialId = (String) bundle.get("serialId");
        } catch(Exception e) {
            e.printStackTrace();

        }
        try {
            targetParam.productTitle = (String) bundle.get("ptitle");
        } catch(Exception e) {
            e.printStackTrace();

        }
        try {
            targetParam.carTitle = (String) bundle.get("ctitle");
        } catch(Exception e) {
            e.printStackTrace();

        }
        try {
            targetParam.carRegion = (String) bundle.get("crgn");
        } catch(Exception e) {
            e.printStackTrace();

        }
        try {
            // The extra may arrive as a String such as "3", which is parsed to 3, or as an
            // Integer, which is unboxed. A missing key gives null, and unboxing it throws, so
            // clueTypeId stays 0; a non-numeric string fails in parseInt the same way.
            Object cluetypeId_0 = bundle.get("cluetypeId");
            if (cluetypeId_0 instanceof String) {
                targetParam.clueTypeId = Integer.parseInt((String)cluetypeId_0);
            } else {
                targetParam.clueTypeId = (Integer) cluetypeId_0;
            }
        } catch(Exception e) {
            e.printStackTrace();

        }

    }
}
