/*
 * Copies the router intent extras "pbId", "cityid" and "tracker" into the matching fields of a
 * YCHPaymentDetailActivity. Each read sits in its own try, so a missing bundle or a failed cast
 * only prints a stack trace and leaves that one field as it was.
 */
package com.ralvadex.ych.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class YCHPaymentDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    
    @Override
    public void inject(Object target) {
        YCHPaymentDetailActivity activity = (YCHPaymentDetailActivity) target;
        Bundle bundle = activity.getIntent().getExtras();
        try {
            activity.pbId = (java.lang.String) bundle.get("pbId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.cityId = (java.lang.String) bundle.get("cityid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.tracker = (java.lang.String) bundle.get("tracker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
