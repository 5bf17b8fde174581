/*
 * Copies four intent extras into SerialListActivity's fields. Each field is read in its own try
 * block, so a missing or mistyped extra is printed and leaves only that field unchanged. The two
 * numeric extras accept either an Integer or a decimal string.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SerialListActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
    @Override
    public void inject(Object object) {
        SerialListActivity target = (SerialListActivity) object;
        // If the intent has no extras, every get below throws a NullPointerException that is
        // caught, and all four fields keep their defaults.
        Bundle extras = target.getIntent().getExtras();
        try {
            // A value that is present but not a String throws ClassCastException, and the
            // exception is only printed.
            target.masterId = (String)extras.get("masterId");
        } catch (Exception e) {
           e.printStackTrace();
        }
        try {
            target.masterName = (String)extras.get("masterName");
        } catch (Exception e) {
           e.printStackTrace();
        }
        try {
            Object o = extras.get("saleState");
            // For example, "4" parses to 4 and an Integer 4 is used as is. A missing key gives
            // null, unboxing it throws, and saleState stays 0.
            if (o instanceof String){
                target.saleState = Integer.parseInt((String)o);
            } else {
                target.saleState = (Integer)o;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        try {
            Object o = extras.get("en");
            if (o instanceof String){
                target.energyType = Integer.parseInt((String)o);
            } else {
                target.energyType = (Integer)o;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
}
