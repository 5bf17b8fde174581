/*
 * Copies the "raw_open_way" extra from the activity's launching intent into
 * BaseFragmentActivity.openWay, accepting either a decimal string or an integer value.
 */
package com.drarono.autoeasy.base;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BaseFragmentActivity$$ActivityRouter$$ParamInjector implements ParamInjector
{
    public void inject(java.lang.Object root) {
        BaseFragmentActivity rootClass = (BaseFragmentActivity) root;

        Bundle bundle = rootClass.getIntent().getExtras();
        try {
            Object obj = bundle.get("raw_open_way");
            if (obj instanceof java.lang.String) {
                rootClass.openWay = java.lang.Integer.parseInt((java.lang.String) obj);
            } else {
                // A missing key gives null and a missing extras bundle gives a null bundle; either
                // way an exception is thrown, printed and ignored, and openWay keeps its default
                // of 0.
                rootClass.openWay = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
