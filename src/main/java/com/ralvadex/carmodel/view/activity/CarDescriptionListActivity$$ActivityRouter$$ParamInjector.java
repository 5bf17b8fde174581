/*
 * Copies the "where" intent extra into the activity's where field, accepting either a String
 * holding a number or an Integer.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarDescriptionListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        Bundle extras = ((CarDescriptionListActivity) obj).getIntent().getExtras();
        try {
            Object obj2 = extras.get("where");
            // For example, a String "3" is parsed to 3; any other value is cast to Integer.
            if (obj2 instanceof String) {
                ((CarDescriptionListActivity) obj).where = Integer.parseInt((String) obj2);
            } else {
                ((CarDescriptionListActivity) obj).where = ((Integer) obj2).intValue();
            }
        } catch (Exception e) {
            // Missing extras, a missing key or a non-numeric string end here and leave where at
            // its default.
            e.printStackTrace();
        }
    }
}
