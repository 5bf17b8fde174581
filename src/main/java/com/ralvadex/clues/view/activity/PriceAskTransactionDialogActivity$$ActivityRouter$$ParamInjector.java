/*
 * Copies the launching intent's extras into the matching fields of
 * PriceAskTransactionDialogActivity. Each field is read in its own try block, so a failed cast or
 * parse only prints a stack trace and leaves that field as it was, and the remaining fields are
 * still read. If the intent has no extras, `data` is null, every lookup throws and is caught, and
 * no field changes. Three extras, `clueType`, `platFormId` and `source`, may arrive either as a
 * String or as an Integer.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceAskTransactionDialogActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        PriceAskTransactionDialogActivity activity = (PriceAskTransactionDialogActivity) target;
        // `getExtras()` may return null; each following `data.get` then throws inside its own try,
        // so nothing is assigned.
        Bundle data = activity.getIntent().getExtras();
        try {
             // A key that is absent yields null, so the String field is set to null and not left
             // at its initializer.
             activity.essayId =  (String) data.get("essayId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.essayType =  (String) data.get("essayType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.essayAuthor =  (String) data.get("essayAuthor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.serialId = (String) data.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.carId = (String) data.get("carId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.dealerId = (String) data.get("dealerId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.carTitle = (String) data.get("ctitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.priceTitle = (String) data.get("ptitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.carRegion = (String) data.get("crgn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A String value is parsed, so "3" becomes 3. A non-numeric String throws
            // NumberFormatException, which is caught and leaves clueType unchanged.
            Object obj = data.get("clueType");
            if (obj instanceof String) {
                activity.clueType = Integer.parseInt((String) obj);
            } else {
                // A missing key gives null, and unboxing it into the int field throws; that
                // exception is caught and the field is kept.
                activity.clueType = (Integer) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj =  data.get("platFormId");
            if (obj instanceof String) {
                activity.platformId = Integer.parseInt((String) obj);
            } else {
                activity.platformId = (Integer) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.cityId = (String) data.get("cityId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj =  data.get("source");
            if (obj instanceof String) {
                activity.source = Integer.parseInt((String) obj);
            } else {
                activity.source = (Integer) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.transactionPrice = (String) data.get("transactionPrice");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
