/*
 * Copies the "indexid" extra into the activity's indexId. It accepts either a numeric String,
 * which it parses, or an Integer. If the bundle is null, the value is null, or the text is not a
 * number, the exception is caught and logged, and indexId keeps its previous value.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class DianCarWashQRActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {

        DianCarWashQRActivity mTarget = (DianCarWashQRActivity) target;
        Bundle bundle = mTarget.getIntent().getExtras();
        try {
            Object tempIndexId = bundle.get("indexid");
            if (tempIndexId instanceof String) {
                mTarget.indexId = Integer.parseInt((String) tempIndexId);
            } else {
                mTarget.indexId = (Integer) tempIndexId;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
