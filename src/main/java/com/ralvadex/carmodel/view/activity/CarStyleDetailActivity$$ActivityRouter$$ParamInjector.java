package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies CarStyleDetailActivity's intent extras into its @IntentParam fields (Router.injectParams). Each field
 * has its own try, so a missing or mistyped extra leaves only that field at its default.
 */
public class CarStyleDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        CarStyleDetailActivity realActivity = (CarStyleDetailActivity) activity;
        Bundle bundle = realActivity.getIntent().getExtras();
        try {
            realActivity.carId = bundle.getString("carId", realActivity.carId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.serialId = bundle.getString("serialId", realActivity.serialId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.saleState = bundle.getString("saleState", realActivity.saleState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.tabType = bundle.getString("tabType", realActivity.tabType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.carName = bundle.getString("carName", realActivity.carName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.localPriceRange = bundle.getString("localPriceRange", realActivity.localPriceRange);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.dealerCount = bundle.getString("dealerCount", realActivity.dealerCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            realActivity.guidePrice = bundle.getString("guidePrice", realActivity.guidePrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
