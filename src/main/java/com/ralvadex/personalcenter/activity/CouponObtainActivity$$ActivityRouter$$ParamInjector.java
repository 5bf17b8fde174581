package com.ralvadex.personalcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CouponObtainActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  public void inject(Object object) {
    CouponObtainActivity targetActivity = (CouponObtainActivity) object;
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      Object object0 = bundle.get("id");
      if(object0 instanceof String) {
        targetActivity.couponId = Integer.parseInt((String)object0);
      } else {
        targetActivity.couponId = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
