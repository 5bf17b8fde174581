package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ImportSerialListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        ImportSerialListActivity activity = (ImportSerialListActivity) object;
        Bundle extras = activity.getIntent().getExtras();
        try {
            activity.masterId = (String) extras.get("masterId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.masterName = (String) extras.get("masterName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
