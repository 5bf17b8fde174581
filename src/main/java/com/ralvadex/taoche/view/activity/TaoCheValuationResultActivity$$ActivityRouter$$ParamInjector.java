/*
 * Copies seven string extras from the launch intent into the matching public fields of
 * TaoCheValuationResultActivity. The keys are the @IntentParam names and must match the keys
 * written by TaoCheValuationResultActivity.newIntent, including the lowercase "cityname". Each key
 * is read and cast in its own try block, so an exception on one key is printed and leaves that
 * field unchanged while the rest are still copied. A key absent from the bundle assigns null.
 */
package com.ralvadex.taoche.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TaoCheValuationResultActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        // This cast is outside the try blocks, so a target of any other type throws straight to
        // the caller.
        TaoCheValuationResultActivity t = (TaoCheValuationResultActivity)target;
        Bundle extras = t.getIntent().getExtras();
        try {
            Object data = extras.get("price");
            t.valuationPrice = (String)data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object data = extras.get("carId");
            t.carId = (String)data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object data = extras.get("carName");
            t.carName = (String)data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object data = extras.get("serialImg");
            t.serialImageUrl = (String)data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object data = extras.get("uploadTime");
            t.uploadTime = (String)data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object data = extras.get("drivenDistance");
            t.drivenDistance = (String)data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object data = extras.get("cityname");
            t.cityName = (String)data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
