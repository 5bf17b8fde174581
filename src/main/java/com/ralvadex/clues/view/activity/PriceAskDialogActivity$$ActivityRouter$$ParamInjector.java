/*
 * Copies the launch Intent's extras into the matching @IntentParam fields of a
 * PriceAskDialogActivity, one key per field. Each key is read in its own try block, so a bad extra
 * only prints a stack trace and the remaining keys are still read. String fields take the extra by
 * a plain cast. The four int fields (clueType, platformId, source, isOpenClue) accept either an
 * Integer or a numeric String.
 */
package com.ralvadex.clues.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceAskDialogActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object paramTarget) {
        // The cast assumes the target is that activity; any other object throws ClassCastException
        // before a single field is read.
        PriceAskDialogActivity targetRef = (PriceAskDialogActivity) paramTarget;
        Intent intent = targetRef.getIntent();
        // When the intent carries no extras, bundle is null and every get throws inside its own
        // try, so all fields keep their initializers. A String key that is simply absent reads as
        // null and overwrites the initializer, so dealerId and pfromType, which start as "",
        // become null.
        Bundle bundle = intent.getExtras();
        try {
            Object param;
            param = bundle.get("essayId");
            targetRef.essayId = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("essayType");
            targetRef.essayType = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("essayAuthor");
            targetRef.essayAuthor = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("serialId");
            targetRef.serialId = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("carId");
            targetRef.carId = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("dealerId");
            targetRef.dealerId = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("ctitle");
            targetRef.cTitle = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("ptitle");
            targetRef.pTitle = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("crgn");
            targetRef.carRegion = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("clueType");
            // A String extra is parsed, so "2" gives 2, and a non-numeric String such as "a"
            // throws NumberFormatException, which is caught. An absent key gives null, and
            // unboxing null throws inside the try, so the field keeps its initializer; clueType
            // stays 1 in that case.
            if (param instanceof String) {
                targetRef.clueType = Integer.parseInt((String)param);
            } else {
                targetRef.clueType = (int) param;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("platFormId");
            if (param instanceof String) {
                targetRef.platformId = Integer.parseInt((String)param);
            } else {
                targetRef.platformId = (int) param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("cityId");
            targetRef.cityId = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("source");
            if (param instanceof String) {
                targetRef.source = Integer.parseInt((String)param);
            } else {
                targetRef.source = (int) param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("isOpenClue");
            if (param instanceof String) {
                targetRef.isOpenClue = Integer.parseInt((String)param);
            } else {
                targetRef.isOpenClue = (int) param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("crId");
            targetRef.crId = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("otherParam");
            targetRef.otherParam = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object param;
            param = bundle.get("pfrom_type");
            targetRef.pfromType = (String) param;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
