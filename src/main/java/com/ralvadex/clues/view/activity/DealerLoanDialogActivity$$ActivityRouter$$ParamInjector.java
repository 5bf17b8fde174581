/*
 * Copies the launch intent's extras into the fields of a DealerLoanDialogActivity, one key per
 * field, reading "ctitle", "ptitle" and "crgn" into carTitle, serialTitle and region. Each read
 * sits in its own try block, so a missing bundle or a value of the wrong type only prints a stack
 * trace and leaves that field as it was, while the other fields are still read.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class DealerLoanDialogActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object instance) {
        DealerLoanDialogActivity invocationTarget = (DealerLoanDialogActivity) instance;
        Bundle mBundle = invocationTarget.getIntent().getExtras();

        try {
            // If the intent has no extras, mBundle is null, so every get throws, is caught, and
            // all seven fields keep their defaults, such as dealerId's empty string.
            invocationTarget.serialId = (String) mBundle.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invocationTarget.carId = (String) mBundle.get("carId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invocationTarget.dealerId = (String) mBundle.get("dealerId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invocationTarget.carTitle = (String) mBundle.get("ctitle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invocationTarget.serialTitle = (String) mBundle.get("ptitle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invocationTarget.region = (String) mBundle.get("crgn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            invocationTarget.cityId = (String) mBundle.get("cityId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
