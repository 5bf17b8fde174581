package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies NR5gActivity's intent extras into its @IntentParam fields (Router.injectParams). Each field
 * has its own try, so a missing or mistyped extra leaves only that field at its default.
 */
public class NR5gActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        NR5gActivity realActivity = (NR5gActivity) activity;
        Bundle bundle = realActivity.getIntent().getExtras();
        try {
            Object value = bundle.get("5gTab");
            if (value instanceof String) {
                realActivity.tabIndex = Integer.parseInt((String) value);
            } else if (value != null) {
                realActivity.tabIndex = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
