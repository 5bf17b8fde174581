/*
 * Copies the calculator screen's launch arguments from the intent extras into the activity's
 * fields. Each key is read in its own try block, so a missing, null or mistyped extra is only
 * logged and the remaining keys are still read. If the extras Bundle itself is null, every read
 * throws, and every field keeps its default.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarCalculatorActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        CarCalculatorActivity activity = (CarCalculatorActivity) object;
        Bundle extras = activity.getIntent().getExtras();
        try {
            activity.carId = (String) extras.get("carCalCarId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.carName = (String) extras.get("carCalCarName");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.serialId = (String) extras.get("carCalCarSerialId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param = extras.get("CAR_CAL_CAR_NAKED_PRICE");
            // The price extras may arrive as a String or an Integer. "150000" is parsed to 150000.
            // A missing key yields null, and unboxing it throws, so the int field stays 0.
            if (param instanceof String) {
                activity.nakedPrice = Integer.parseInt((String) param);
            } else {
                activity.nakedPrice = (Integer) param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param = extras.get("CAR_CAL_CAR_GUIDE_PRICE");
            if (param instanceof String) {
                activity.guidePrice = Integer.parseInt((String) param);
            } else {
                activity.guidePrice = (Integer) param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param = extras.get("CAR_CAL_CAR_NATION_PRICE");
            if (param instanceof String) {
                activity.nationPrice = Integer.parseInt((String) param);
            } else {
                activity.nationPrice = (Integer) param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
