package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ImportConditionsCarActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        ImportConditionsCarActivity activity = (ImportConditionsCarActivity) object;
        Bundle extras = activity.getIntent().getExtras();
        try {
            activity.modelId = (String) extras.get("modelId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.allCarItem = (Boolean) extras.get("allCarItem");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.carId = (String) extras.get("carId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.exteriorColor = (String) extras.get("exteriorColor");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
