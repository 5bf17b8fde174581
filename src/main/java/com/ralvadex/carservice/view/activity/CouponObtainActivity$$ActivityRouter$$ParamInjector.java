/*
 * Copies the "id" extra of a CouponObtainActivity's launch intent into its carId field, accepting
 * either a numeric string or an Integer.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CouponObtainActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object activity) {
        CouponObtainActivity typedTarget = (CouponObtainActivity) activity;
        Bundle bundle = typedTarget.getIntent().getExtras();
        // Any failure, such as no extras, an absent key or unparsable text, is printed and
        // swallowed, leaving carId unchanged.
        try {
            Object objId = bundle.get("id");
            if (objId instanceof String) {
                typedTarget.carId = Integer.parseInt((String) objId);
            } else {
                typedTarget.carId = (Integer) objId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
