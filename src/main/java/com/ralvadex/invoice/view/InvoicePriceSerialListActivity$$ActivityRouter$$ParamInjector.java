/*
 * Fills the activity's routed string fields from its launch intent extras, one extras key per
 * field.
 */
package com.ralvadex.invoice.view;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class InvoicePriceSerialListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object object) {
        InvoicePriceSerialListActivity arg = (InvoicePriceSerialListActivity) object;
        Bundle bundle = arg.getIntent().getExtras();
        // Each key is read in its own try block, so a missing extras bundle or a non-string value
        // only prints a stack trace and leaves that field at its default, while the remaining keys
        // are still tried.
        try {
            arg.serialId = (String) bundle.get("serialID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            arg.serialName = (String) bundle.get("serialName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            arg.cityId = (String) bundle.get("cityID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            arg.cityName = (String) bundle.get("cityName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
