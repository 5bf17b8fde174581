/*
 * Copies twelve extras from the launching intent into AskPriceActivity's fields, each read as a
 * String under a lowercase key, for example "serialid" into serialId. Every field has its own
 * try/catch. A missing or wrongly typed extra therefore only logs a stack trace and leaves that
 * field as it was, while the remaining fields are still filled.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class AskPriceActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        // obj must be an AskPriceActivity; any other object throws ClassCastException here,
        // outside every try block, so the error reaches the caller.
        final AskPriceActivity target = (AskPriceActivity) obj;
        // Read once and shared by all lookups. If the intent has no extras this is null, and each
        // get below throws, is caught and is logged in turn. A key that is simply absent yields
        // null, which the cast accepts, so that field is overwritten with null.
        final Bundle bundle = target.getIntent().getExtras();
        try {
            target.source = (String) bundle.get("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.imageUrl = (String) bundle.get("imageurl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.id = (String) bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.name = (String) bundle.get("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.year = (String) bundle.get("year");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.serialId = (String) bundle.get("serialid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.seriesName = (String) bundle.get("seriesname");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.dealerId = (String) bundle.get("dealerid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.dealerName = (String) bundle.get("dealername");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.fromWhere = (String) bundle.get("fromwhere");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.tracker = (String) bundle.get("tracker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
