/*
 * Copies the "from" extra of NearDealerAdvisorActivity's launching intent into its from field as a
 * String. If the extras are missing or the value is not a String, it logs the error and skips the
 * field.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class NearDealerAdvisorActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        final NearDealerAdvisorActivity target = (NearDealerAdvisorActivity) obj;
        final Bundle bundle = target.getIntent().getExtras();
        try {
            target.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
