package com.ralvadex.personalcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TakePrizeActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  public void inject(Object object) {
    TakePrizeActivity targetActivity = (TakePrizeActivity) object;
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      Object object0 = bundle.get("id");
      if(object0 instanceof String) {
        targetActivity.prizeId = Integer.parseInt((String)object0);
      } else {
        targetActivity.prizeId = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      Object object0 = bundle.get("type");
      if(object0 instanceof String) {
        targetActivity.prizeType = Integer.parseInt((String)object0);
      } else {
        targetActivity.prizeType = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      Object object0 = bundle.get("source");
      if(object0 instanceof String) {
        targetActivity.sourceType = Integer.parseInt((String)object0);
      } else {
        targetActivity.sourceType = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
