package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies OfficialWebsiteActivity's intent extras into its @IntentParam fields (Router.injectParams). Each field
 * has its own try, so a missing or mistyped extra leaves only that field at its default.
 */
public class OfficialWebsiteActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        OfficialWebsiteActivity realActivity = (OfficialWebsiteActivity) activity;
        Bundle bundle = realActivity.getIntent().getExtras();
        try {
            realActivity.modelId = bundle.getString("modelId", realActivity.modelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.saleState = bundle.getString("saleState", realActivity.saleState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.url = bundle.getString("url", realActivity.url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
