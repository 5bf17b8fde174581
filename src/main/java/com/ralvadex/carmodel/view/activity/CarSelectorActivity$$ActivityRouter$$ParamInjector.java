/*
 * Copies the launch extras of a CarSelectorActivity into its fields, one key at a time. Each key
 * sits in its own try block, so a missing, null or badly typed value only prints a stack trace and
 * leaves that one field as it was. If the intent has no extras at all, every `extras.get` throws,
 * and every field keeps its initial value.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarSelectorActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        CarSelectorActivity targetActivity = ((CarSelectorActivity)target);
        Bundle extras = targetActivity.getIntent().getExtras();
        try {
            // A missing String key still assigns null here, because casting null never throws; the
            // field's declared default is replaced.
            targetActivity.fromPage = (java.lang.String)extras.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetActivity.paramsKey = (java.lang.String)extras.get("paramsKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Integer fields accept either an Integer or a decimal String, so "3" and 3 both give
            // 3. A missing key unboxes null and throws, which keeps the field's default, for
            // example saleState 15.
            Object item = extras.get("level");
            if (item instanceof String) {
                targetActivity.level = Integer.parseInt((String)item);
            } else {
                targetActivity.level = (Integer)item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object item = extras.get("saleState");
            if (item instanceof String) {
                targetActivity.saleState = Integer.parseInt((String)item);
            } else {
                targetActivity.saleState = (Integer)item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object item = extras.get("source");
            if (item instanceof String) {
                targetActivity.source = Integer.parseInt((String)item);
            } else {
                targetActivity.source = (Integer)item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetActivity.chooseMasterId = (java.lang.String)extras.get("chooseMasterId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetActivity.selectCarIds = (java.lang.String)extras.get("selectCarIds");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
