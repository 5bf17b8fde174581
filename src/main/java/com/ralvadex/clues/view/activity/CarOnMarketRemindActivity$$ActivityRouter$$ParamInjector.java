/*
 * Copies six string extras from the launching intent into the matching fields of a
 * CarOnMarketRemindActivity: "serialId", "carId", "from", "ctitle", "ptitle" and "crgn". Each copy
 * sits in its own try block, so a failed cast or a missing bundle only logs a stack trace and the
 * remaining fields are still attempted. The intent must already be attached to the target when
 * inject is called.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

// auto generate code from ActivityRouter, do not modify
public class CarOnMarketRemindActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        // getExtras can return null, and then every extras.get below throws a NullPointerException
        // that its own catch absorbs, leaving each field at its initial value. A key that is
        // absent returns null, which casts to String without error and overwrites any initial
        // value with null.
        Bundle extras = ((CarOnMarketRemindActivity)target).getIntent().getExtras();
        try {
            ((CarOnMarketRemindActivity)target).serialId = (String)extras.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((CarOnMarketRemindActivity)target).carId = (String)extras.get("carId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((CarOnMarketRemindActivity)target).fromPage = (String)extras.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((CarOnMarketRemindActivity)target).carTitle = (String)extras.get("ctitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((CarOnMarketRemindActivity)target).pageTitle = (String)extras.get("ptitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((CarOnMarketRemindActivity)target).region = (String)extras.get("crgn");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
