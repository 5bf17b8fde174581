/*
 * Copies the "id" and "tracker" extras of HuiMaiCheOrderActvity's launching intent into its fields
 * as Strings. Each read has its own try/catch, so one failure is logged without blocking the
 * other.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class HuiMaiCheOrderActvity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        final HuiMaiCheOrderActvity target = (HuiMaiCheOrderActvity) obj;
        final Bundle bundle = target.getIntent().getExtras();
        try {
            target.id = (String) bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.tracker = (String) bundle.get("tracker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
