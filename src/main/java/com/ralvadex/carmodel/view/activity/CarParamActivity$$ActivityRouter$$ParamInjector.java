package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies CarParamActivity's intent extras into its @IntentParam fields (Router.injectParams). Each field
 * has its own try, so a missing or mistyped extra leaves only that field at its default.
 */
public class CarParamActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        CarParamActivity realActivity = (CarParamActivity) activity;
        Bundle bundle = realActivity.getIntent().getExtras();
        try {
            realActivity.saleState = bundle.getString("saleState", realActivity.saleState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.serialId = bundle.getString("serialId", realActivity.serialId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.carId = bundle.getString("carId", realActivity.carId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.serialName = bundle.getString("serialName", realActivity.serialName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object value = bundle.get("action");
            if (value instanceof String) {
                realActivity.action = Integer.parseInt((String) value);
            } else if (value != null) {
                realActivity.action = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
