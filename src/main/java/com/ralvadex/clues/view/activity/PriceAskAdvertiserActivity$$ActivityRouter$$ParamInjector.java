/*
 * Copies the launching Intent's extras into the matching fields of a PriceAskAdvertiserActivity,
 * one key at a time. Each field gets its own try/catch, so a bad or missing value for one key is
 * logged and skipped while the other fields are still filled. If there are no extras at all, every
 * lookup throws inside its try, and every field keeps the value it already had.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceAskAdvertiserActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object obj) {
                    PriceAskAdvertiserActivity target = (PriceAskAdvertiserActivity) obj;

            Bundle extras = target.getIntent().getExtras();

            try {
                // A missing key assigns null here. A value that is not a String throws
                // ClassCastException, which is caught and logged.
                target.carId = (String)extras.get("carId");
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                target.serialId = (String)extras.get("serialId");
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // ptitleType accepts either a numeric string, such as "2", which is parsed, or a
                // boxed Integer, which is unboxed. A null value or any other type throws, so the
                // int keeps its previous value (0 by default).
                Object obj_ptitleType = extras.get("ptitleType");
                if (obj_ptitleType instanceof String) {
                    target.ptitleType = Integer.parseInt((String) obj_ptitleType);
                } else {
                    target.ptitleType = (int) obj_ptitleType;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                target.carTitle = (String)extras.get("ctitle");
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                target.priceTitle = (String)extras.get("ptitle");
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                target.carRegion = (String)extras.get("crgn");
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // This uses the same String-or-Integer handling as ptitleType. A missing clueType
                // leaves 0, which the activity later replaces with 13 when it requests dealers.
                Object obj_clueType = extras.get("clueType");
                if (obj_clueType instanceof String) {
                    target.clueType = Integer.parseInt((String) obj_clueType);
                } else {
                    target.clueType = (int) obj_clueType;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


    }

}
