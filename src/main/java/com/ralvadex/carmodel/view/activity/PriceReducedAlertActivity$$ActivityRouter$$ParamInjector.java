/*
 * Copies the five string extras that launch PriceReducedAlertActivity into its matching fields,
 * looking each one up by the same key that PriceReducedAlertActivity.newIntent writes. Each field
 * is read in its own try block. A failure on one key is logged with its stack trace and does not
 * stop the others.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceReducedAlertActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
           PriceReducedAlertActivity t = (PriceReducedAlertActivity) target;
           // If the intent has no extras, bundle is null, so each get below throws, is caught and
           // logged, and that field keeps its previous value.
           Bundle bundle = t.getIntent().getExtras();

           try {
                t.serialId = (java.lang.String) bundle.get("csid");
               } catch (Exception ex) {
               ex.printStackTrace();
           }

           try {
                t.carId = (java.lang.String) bundle.get("carid");
               } catch (Exception ex) {
               ex.printStackTrace();
           }

           try {
                t.carTitle = (java.lang.String) bundle.get("ctitle");
               } catch (Exception ex) {
               ex.printStackTrace();
           }

           try {
                t.priceTitle = (java.lang.String) bundle.get("ptitle");
               } catch (Exception ex) {
               ex.printStackTrace();
           }

           try {
                t.region = (java.lang.String) bundle.get("crgn");
               } catch (Exception ex) {
               ex.printStackTrace();
           }
    }
}
