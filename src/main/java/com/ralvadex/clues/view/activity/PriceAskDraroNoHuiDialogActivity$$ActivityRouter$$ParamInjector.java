/*
 * Copies the launching Intent's extras into fields of a PriceAskDraroNoHuiDialogActivity, one key
 * per field, such as "ctitle" into carTitle and "crgn" into region. Each key is read in its own
 * try block, so a failed read or cast is printed and skipped, and the remaining keys are still
 * read.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceAskDraroNoHuiDialogActivity$$ActivityRouter$$ParamInjector implements ParamInjector {


    @Override
    public void inject(Object obj) {
        // The cast requires obj to be that activity; it sits outside every try block, so a wrong
        // type throws out of inject.
        PriceAskDraroNoHuiDialogActivity instance = (PriceAskDraroNoHuiDialogActivity) obj;
        // If the Intent has no extras, extras is null and every get below throws; each throw is
        // caught, so all fields keep their prior values.
        Bundle extras = instance.getIntent().getExtras();
        try {
            Object obj_serialId = extras.get("serialId");
            // An absent key yields null, and that null is assigned, replacing any field
            // initializer such as the empty string on crdId.
            instance.serialId = (String) obj_serialId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_carId = extras.get("carId");
            instance.carId = (String) obj_carId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_carTitle = extras.get("ctitle");
            instance.carTitle = (String) obj_carTitle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_priceTitle = extras.get("ptitle");
            instance.priceTitle = (String) obj_priceTitle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_region = extras.get("crgn");
            instance.region = (String) obj_region;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_clueType = extras.get("clueType");
            // Accepts either a numeric string, e.g. "3" parsed to 3, or an Integer; an absent key
            // unboxes null and throws, and a non-numeric string fails to parse, so either case
            // leaves the field at its prior value.
            if(obj_clueType instanceof String) {
                instance.clueType = Integer.parseInt((String) obj_clueType);
            } else {
                instance.clueType = (Integer) obj_clueType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_platformId = extras.get("platFormId");
            // Same String-or-Integer handling as clueType.
            if(obj_platformId instanceof String) {
                instance.platformId = Integer.parseInt((String) obj_platformId);
            } else {
                instance.platformId = (Integer) obj_platformId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_crdId = extras.get("crdId");
            instance.crdId = (String) obj_crdId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_pId = extras.get("pId");
            instance.pId = (String) obj_pId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_crId = extras.get("crId");
            instance.crId = (String) obj_crId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_dealerId = extras.get("dealerId");
            instance.dealerId = (String) obj_dealerId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj_cityId = extras.get("cityId");
            instance.cityId = (String) obj_cityId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
