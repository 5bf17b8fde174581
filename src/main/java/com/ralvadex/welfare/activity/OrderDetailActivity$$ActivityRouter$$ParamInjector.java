/*
 * Copies the orderId and orderListPosition intent extras into an OrderDetailActivity's fields.
 * Each extra is read in its own try block, so a missing or mistyped value only prints a stack
 * trace, leaves that field unchanged, and the other extra is still read.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class OrderDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        OrderDetailActivity target = (OrderDetailActivity) object;
        Bundle bundle = target.getIntent().getExtras();
        try {
            target.orderId = (long) bundle.get("orderId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object object_orderListPosition = (Object) bundle.get("orderListPosition");
            // A String position is parsed as a number and a boxed Integer is unboxed; anything
            // else, including null, throws and is caught below.
            if (object_orderListPosition instanceof String) {
                target.orderListPosition = Integer.parseInt((String) object_orderListPosition);
            } else {
                target.orderListPosition = (int) object_orderListPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
