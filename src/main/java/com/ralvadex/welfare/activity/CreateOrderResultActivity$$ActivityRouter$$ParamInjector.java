/*
 * Copies the goodsType extra from the launching intent into a CreateOrderResultActivity, accepting
 * either a String, which is parsed, or an Integer.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CreateOrderResultActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    CreateOrderResultActivity t = (CreateOrderResultActivity)target;
    Bundle bundle = t.getIntent().getExtras();

    // Missing extras, a null value or an unparsable string only print a stack trace and leave
    // goodsType unchanged.
    try{
      Object field_goodsType_raw = bundle.get("goodsType");
      if(field_goodsType_raw instanceof String) {
        t.goodsType = Integer.parseInt((String)field_goodsType_raw);
      } else {
        t.goodsType = (Integer) field_goodsType_raw;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
