package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies CarDescriptionListDetailActivity's intent extras into its @IntentParam fields (Router.injectParams). Each field
 * has its own try, so a missing or mistyped extra leaves only that field at its default.
 */
public class CarDescriptionListDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        CarDescriptionListDetailActivity realActivity = (CarDescriptionListDetailActivity) activity;
        Bundle bundle = realActivity.getIntent().getExtras();
        try {
            Object value = bundle.get("where");
            if (value instanceof String) {
                realActivity.where = Integer.parseInt((String) value);
            } else if (value != null) {
                realActivity.where = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.newsId = bundle.getString("newsId", realActivity.newsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object value = bundle.get("sourceRequest");
            if (value instanceof String) {
                realActivity.sourceRequest = Integer.parseInt((String) value);
            } else if (value != null) {
                realActivity.sourceRequest = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
