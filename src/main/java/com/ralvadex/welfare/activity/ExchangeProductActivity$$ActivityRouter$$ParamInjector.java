/*
 * Copies the activity's intent extras into its fields. productModel is cast straight from the
 * bundle, and exchangeType is parsed when it arrives as a String (for example "0" becomes 0) and
 * is otherwise cast to Integer. Each field has its own try, so a failing extra only prints a stack
 * trace and leaves that field at its default.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.ralvadex.welfare.model.ProductInfoItemModel;
import com.drarono.router.ParamInjector;

public class ExchangeProductActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

  @Override
  public void inject(Object o) {
        ExchangeProductActivity target = (ExchangeProductActivity) o;
        Bundle bundle = target.getIntent().getExtras();
        try {
            target.productModel = (ProductInfoItemModel) bundle.get("productModel");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            Object o$$value = bundle.get("exchangeType");
            if (o$$value instanceof String) {
                target.exchangeType = Integer.parseInt((String)o$$value);
            } else {
                target.exchangeType = (Integer) o$$value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
  }
}
