/*
 * Copies the "carid", "dealerid", "id" and "from" extras of PromotionRankDetailActivity's
 * launching intent into its String fields. Each read has its own try/catch, so a failed read is
 * logged and leaves that field as before, while an absent key sets the field to null.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PromotionRankDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        final PromotionRankDetailActivity target = (PromotionRankDetailActivity) obj;
        final Bundle bundle = target.getIntent().getExtras();
        try {
            target.carId = (String) bundle.get("carid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.dealerId = (String) bundle.get("dealerid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.id = (String) bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
