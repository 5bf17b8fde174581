/*
 * Copies the launch extras of a cashier activity into its order id, price text and remaining-time
 * fields. Each field is read in its own try block. A missing extra, failed cast or failed parse is
 * printed and leaves only that field unchanged, while the others still load.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CashierActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object object) {

        CashierActivity target = (CashierActivity) object;
        Bundle bundle = target.getIntent().getExtras();


        try {

            // A missing "orderId" gives null, and unboxing it into the long field throws, so
            // orderId keeps its default 0.
            target.orderId = (java.lang.Long) bundle.get("orderId");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            target.orderPrice = (java.lang.String) bundle.get("orderPrice");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = bundle.get("remainingTime");
            if (value instanceof String) {
                // Accepts the time as text too, so "90" becomes 90.
                target.remainingTime = Integer.parseInt((String) value);
            } else {
                target.remainingTime = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }
}
