/*
 * Copies the extras of the intent that started a CarDealerDetailActivity into that activity's
 * fields. Each extra is read in its own try block, so a missing or badly typed value only prints a
 * stack trace and leaves its field unchanged while the remaining fields are still filled.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarDealerDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object activity) {
        CarDealerDetailActivity realActivity = (CarDealerDetailActivity) activity;
        // If the intent carries no extras, this is null; every bundle.get below then throws inside
        // its own try, and all fields keep their defaults.
        Bundle bundle = realActivity.getIntent().getExtras();
        
        try {
            // Int fields accept a String or an Integer extra, so "2" is parsed to 2. A missing key
            // yields null, its unboxing throws and is caught, so type stays 0.
            Object value = bundle.get("type");
            if (value instanceof String) {
                realActivity.type = Integer.parseInt((String) value);
            } else {
                realActivity.type = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            realActivity.cityId = (java.lang.String) bundle.get("cityId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            // The extra is stored under the key "id" but lands in entityId.
            realActivity.entityId = (java.lang.String) bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            Object value = bundle.get("dealerId");
            if (value instanceof String) {
                realActivity.dealerId = Integer.parseInt((String) value);
            } else {
                realActivity.dealerId = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            realActivity.serialId = (java.lang.String) bundle.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            realActivity.masterId = (java.lang.String) bundle.get("masterId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            Object value = bundle.get("source");
            if (value instanceof String) {
                realActivity.source = Integer.parseInt((String) value);
            } else {
                realActivity.source = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
