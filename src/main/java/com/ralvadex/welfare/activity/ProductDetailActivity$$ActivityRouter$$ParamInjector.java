/*
 * Reads the "id" and "destine" extras from the activity's launch intent into its productId and
 * destine fields. Each read has its own try, so a failure on one still lets the other run.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ProductDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        ProductDetailActivity t = (ProductDetailActivity) target;
        Bundle bundle = t.getIntent().getExtras();
        try {
            t.productId = (String)bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Accepts either a boolean or a string such as "true". A missing value fails when it
            // is unboxed, and destine then keeps its old value.
            Object destineValue = bundle.get("destine");
            if (destineValue instanceof String) {
                t.destine = Boolean.parseBoolean((String)destineValue);
            } else {
                t.destine = (Boolean) destineValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
