/*
 * Copies the launching intent's extras into QueryPriceSuccessActivity's fields, each under its own
 * key, such as ctitle into carTitle and crgn into region. Every field has its own try block, so a
 * failing key is printed and skipped while the rest are still set.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class QueryPriceSuccessActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        QueryPriceSuccessActivity inject = (QueryPriceSuccessActivity)object;
        // If the intent has no extras this is null and every get below throws, so all nine fields
        // keep their previous values.
        Bundle extras = inject.getIntent().getExtras();
        try {
            // A missing key yields null, which the cast lets through; a value of another type
            // throws ClassCastException and leaves only this field unset.
            inject.serialId = (String)extras.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.carId = (String)extras.get("carId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.carTitle = (String)extras.get("ctitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.productTitle = (String)extras.get("ptitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.region = (String)extras.get("crgn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.userName = (String)extras.get("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.mobile = (String)extras.get("mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.transactionPrice = (String)extras.get("transactionPrice");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inject.fullName = (String)extras.get("fullName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
