/*
 * Copies the koubei_type extra from the launching intent into the activity's koubeiType field,
 * accepting either a decimal String or a boxed int.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class HuodongPicsActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
    @Override
    public void inject(Object o) {
        HuodongPicsActivity activity = (HuodongPicsActivity) o;
        Bundle extras = activity.getIntent().getExtras();
        // Missing extras, a null value or a non-numeric string all throw here; the error is
        // printed and koubeiType stays unchanged.
        try {
            Object value = extras.get(HuodongPicsActivity.KOUBEI_TYPE);
            if (value instanceof String) {
                activity.koubeiType = Integer.parseInt((String) value);
            } else {
                activity.koubeiType = (int) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
