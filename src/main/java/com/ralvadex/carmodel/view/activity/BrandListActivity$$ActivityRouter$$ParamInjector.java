package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies BrandListActivity's intent extras into its @IntentParam fields (Router.injectParams). Each field
 * has its own try, so a missing or mistyped extra leaves only that field at its default.
 */
public class BrandListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        BrandListActivity realActivity = (BrandListActivity) activity;
        Bundle bundle = realActivity.getIntent().getExtras();
        try {
            realActivity.type = bundle.getString("type", realActivity.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object value = bundle.get("isForResult");
            if (value instanceof String) {
                realActivity.forResult = Boolean.parseBoolean((String) value);
            } else if (value != null) {
                realActivity.forResult = (java.lang.Boolean) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
