package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies ImportCarListActivity's intent extras into its @IntentParam fields (Router.injectParams). Each field
 * has its own try, so a missing or mistyped extra leaves only that field at its default.
 */
public class ImportCarListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        ImportCarListActivity realActivity = (ImportCarListActivity) activity;
        Bundle bundle = realActivity.getIntent().getExtras();
        try {
            realActivity.serialId = bundle.getString("serialId", realActivity.serialId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.serialName = bundle.getString("serialName", realActivity.serialName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
