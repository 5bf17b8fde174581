/*
 * Copies the intent extras of PriceAskSimpleDialogActivity into its fields, one key per field.
 * Each key is read inside its own try block, so a missing, null or mistyped value only prints a
 * stack trace and leaves that field unchanged; the remaining keys are still read. The two int
 * fields accept either a String, which is parsed, or an Integer.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceAskSimpleDialogActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        // The cast sits outside every try block, so a target of any other type throws
        // ClassCastException to the caller.
        PriceAskSimpleDialogActivity t = (PriceAskSimpleDialogActivity) target;
        // getExtras() can return null; each extras.get below then throws NullPointerException
        // inside its own try, so every field keeps its default value.
        Bundle extras = t.getIntent().getExtras();
        try {
            Object paramObject = extras.get("essayId");
            // An absent key yields null and sets the field to null; a non-String value throws
            // ClassCastException, which is caught.
            t.essayId = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("essayType");
            t.essayType = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("essayAuthor");
            t.essayAuthor = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("serialId");
            t.serialId = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("carId");
            t.carId = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("dealerId");
            t.dealerId = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("ctitle");
            t.cTitle = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("ptitle");
            t.pTitle = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("crgn");
            t.cRegion = (String) paramObject;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("clueType");
            // A String such as "3" is parsed to 3, and an Integer is unboxed. An absent key gives
            // null, and unboxing null throws inside the try, so clueType stays 0.
            if (paramObject instanceof String) {
                t.clueType = Integer.parseInt((String) paramObject);
            } else {
                t.clueType = (Integer) paramObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object paramObject = extras.get("platFormId");
            // Same String-or-Integer handling as clueType; an unparsable string such as "a1"
            // throws NumberFormatException, which is caught.
            if (paramObject instanceof String) {
                t.platFormId = Integer.parseInt((String) paramObject);
            } else {
                t.platFormId = (Integer) paramObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
