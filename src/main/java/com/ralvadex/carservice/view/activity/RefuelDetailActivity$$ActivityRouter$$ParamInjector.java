/*
 * Copies five string extras from the launching intent of a RefuelDetailActivity into its fields
 * supplierId, stationId, oilCode, oilName and oilImage. It reads them under the same keys that
 * getStartIntent writes. Each field is read in its own try block, so a failing read or cast leaves
 * only that field unset and prints the stack trace.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class RefuelDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        final RefuelDetailActivity targetObj = (RefuelDetailActivity)target;
        // getExtras returns null when the intent carries no extras. Each bundle.get below then
        // throws, its own catch handles it, and every field keeps its previous value.
        Bundle bundle = targetObj.getIntent().getExtras();

        try {
            targetObj.supplierId = (String) bundle.get("supplierId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetObj.stationId = (String) bundle.get("stationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetObj.oilCode = (String) bundle.get("oilCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetObj.oilName = (String) bundle.get("oilName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetObj.oilImage = (String) bundle.get("oilImage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
