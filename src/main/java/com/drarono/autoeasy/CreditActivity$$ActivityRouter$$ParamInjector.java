/*
 * Copies the url, from, type and detialurl extras of a CreditActivity's launching intent into its
 * fields. Each read has its own try block, so a missing extras bundle or a value that is not a
 * String is printed and the other fields are still tried.
 */
package com.drarono.autoeasy;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CreditActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        CreditActivity target = (CreditActivity) object;
        Bundle extras = target.getIntent().getExtras();
        try {
            target.url = (String) extras.get("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.from = (String) extras.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.type = (String) extras.get("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.detailUrl = (String) extras.get("detialurl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
