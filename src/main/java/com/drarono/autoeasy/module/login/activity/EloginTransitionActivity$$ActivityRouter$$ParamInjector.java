/*
 * Copies the "source" extra into EloginTransitionActivity.source. The value may arrive as an int
 * or as a numeric string, so "3" becomes 3 (SOURCE_THIRD). A missing bundle or key, or a
 * non-numeric string, throws inside the try and is only logged, which leaves source at 0.
 */
package com.drarono.autoeasy.module.login.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class EloginTransitionActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        EloginTransitionActivity targetClass = (EloginTransitionActivity) target;
        Bundle bundle = targetClass.getIntent().getExtras();
        try {
            Object object0 = bundle.get("source");
            if (object0 instanceof String) {
                targetClass.source = Integer.parseInt((String) object0);
            } else {
                targetClass.source = (Integer) object0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
