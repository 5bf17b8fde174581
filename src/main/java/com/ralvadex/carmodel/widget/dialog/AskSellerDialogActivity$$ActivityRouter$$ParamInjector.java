/*
 * Copies Intent extras into the matching fields of an AskSellerDialogActivity passed to inject.
 * Each key is read in its own try block, so a missing Bundle, a wrong type or a bad number only
 * prints a stack trace and leaves that one field unchanged while the other keys still load.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class AskSellerDialogActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        AskSellerDialogActivity t = (AskSellerDialogActivity)target;
        Bundle data = t.getIntent().getExtras();
        try {
            t.serialId =(java.lang.String) (data.get("serialId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.carId =(java.lang.String) (data.get("carId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try
        {
            // type accepts a String or an Integer extra: "3" is parsed to 3 and an Integer 3 is
            // unboxed to 3. A null extra fails on intValue, and type keeps its current value.
            Object number = data.get("type");
            if(number instanceof String) {
                t.type = Integer.parseInt((String)number);
            } else {
                t.type = ((Integer)number).intValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.vendorId =(java.lang.String) (data.get("vendorId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.crgn =(java.lang.String) (data.get("crgn"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.businfo =(java.lang.String) (data.get("businfo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
