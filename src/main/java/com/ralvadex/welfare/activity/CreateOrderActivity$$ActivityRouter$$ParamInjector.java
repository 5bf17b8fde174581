/*
 * Reads the "productDetailModel" intent extra and stores it in the product field of
 * CreateOrderActivity, the same key that CreateOrderActivity.start writes.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.drarono.router.ParamInjector;

public class CreateOrderActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        CreateOrderActivity injectedObject = (CreateOrderActivity) object;
        Bundle extras = injectedObject.getIntent().getExtras();
        try {
            // If the extras are missing or hold a different type, the exception is printed and
            // productInfo keeps its previous value.
            injectedObject.productInfo = (ProductInfoItemModel) (extras.get("productDetailModel"));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
