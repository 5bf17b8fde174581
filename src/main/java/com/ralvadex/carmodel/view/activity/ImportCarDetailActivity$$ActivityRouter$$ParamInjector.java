package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ImportCarDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        ImportCarDetailActivity activity = (ImportCarDetailActivity) object;
        Bundle extras = activity.getIntent().getExtras();
        try {
            activity.sourceId = (String) extras.get("sourceId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.serialId = (String) extras.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.carInfo = (String) extras.get("carInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
