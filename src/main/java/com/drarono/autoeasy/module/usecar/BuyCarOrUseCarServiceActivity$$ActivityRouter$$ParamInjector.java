package com.drarono.autoeasy.module.usecar;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BuyCarOrUseCarServiceActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        BuyCarOrUseCarServiceActivity host = (BuyCarOrUseCarServiceActivity) target;
        Bundle extra = host.getIntent().getExtras();
        // Each extra gets its own try, so a bad "type" does not stop "id". A non-String value or
        // missing extras leaves the field unchanged.
        try {
            Object field = extra.get("type");
            host.type = (String) field;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object field = extra.get("id");
            host.id = (String) field;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
