package com.ralvadex.taoche.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TaoCheScreenActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object obj) {
        com.ralvadex.taoche.view.activity.TaoCheScreenActivity target = (com.ralvadex.taoche.view.activity.TaoCheScreenActivity) obj;
        // Without extras both fields keep their defaults, and the page restores its saved filter.
        Bundle extras = target.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        target.filterParamsJson = extras.getString("params");
        target.hasBrandList = extras.getBoolean("extra_car_brand_list", false);
    }
}
