/*
 * Copies the newsId and serialID extras of a CarPromotionDetailActivity's intent into its fields.
 * Each field is read in its own try, so a missing bundle or a non-String value only leaves that
 * field unset.
 */
package com.ralvadex.carmodel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarPromotionDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        CarPromotionDetailActivity activity = (CarPromotionDetailActivity) target;
        Intent intent = activity.getIntent();

        Bundle bundle = intent.getExtras();
        try {
            activity.newsId = (String)bundle.get("newsId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            activity.serialId = (String)bundle.get("serialID");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
