/*
 * Reads the "cm" extra from the launching intent into carMessage as a
 * CarCalculatorModel.CarMessage. If the bundle is missing or the value has another type, the error
 * is logged and the field keeps its old value.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.autoeasy.model.CarCalculatorModel;

public class CarCarCalculatorFragmentActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        final CarCarCalculatorFragmentActivity target = (CarCarCalculatorFragmentActivity) obj;
        final Bundle bundle = target.getIntent().getExtras();
        try {
            target.carMessage = (CarCalculatorModel.CarMessage) bundle.get("cm");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
