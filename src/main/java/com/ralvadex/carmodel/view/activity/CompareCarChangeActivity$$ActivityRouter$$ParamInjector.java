/*
 * Copies the carIds, oldCarId and imgCarIds string extras from the activity's launch intent into
 * its fields. Each key is read in its own try block, so a failed read leaves only that field unset
 * while the other keys are still tried.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CompareCarChangeActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object activity) {
        CompareCarChangeActivity t = (CompareCarChangeActivity) activity;
        Bundle bundle = t.getIntent().getExtras();
        try {
            t.carIds = (String) bundle.get("carIds");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.oldCarId = (String) bundle.get("oldCarId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.imgCarIds = (String) bundle.get("imgCarIds");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
