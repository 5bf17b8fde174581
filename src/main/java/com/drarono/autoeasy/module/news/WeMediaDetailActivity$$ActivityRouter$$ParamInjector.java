/*
 * Copies the "isrevise" extra into WeMediaDetailActivity.isRevise as a string. If the bundle is
 * missing or the value is not a String, the exception is printed and the field is left unchanged.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class WeMediaDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        WeMediaDetailActivity t = (WeMediaDetailActivity) target;
        Bundle extras = t.getIntent().getExtras();

        try {
            Object value = extras.get("isrevise");
            t.isRevise = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
