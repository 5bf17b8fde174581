/*
 * Copies the "serialId" argument from a CarModelSimpleParamFragment's argument Bundle into its
 * serialId field. A failed cast, or a null Bundle, is caught and printed, and the field is left as
 * it was.
 */
package com.ralvadex.carmodel.view.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarModelSimpleParamFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        final CarModelSimpleParamFragment instance = (CarModelSimpleParamFragment) target;
        Bundle bundle = instance.getArguments();
        try {
            instance.serialId = (String) bundle.get("serialId");

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
