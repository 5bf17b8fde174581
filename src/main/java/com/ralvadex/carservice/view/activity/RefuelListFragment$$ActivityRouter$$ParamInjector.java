/*
 * Copies the "button" string from a RefuelListFragment's arguments Bundle into its button field;
 * any failure, such as missing arguments or a non-String value, is printed and ignored.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class RefuelListFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        RefuelListFragment injectTarget = (RefuelListFragment) target;
        Bundle bundle = injectTarget.getArguments();
        try {
            injectTarget.button = (String) bundle.get("button");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
