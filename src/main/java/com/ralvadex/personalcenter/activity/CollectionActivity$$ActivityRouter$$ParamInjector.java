package com.ralvadex.personalcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CollectionActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  public void inject(Object object) {
    CollectionActivity targetActivity = (CollectionActivity) object;
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      Object object0 = bundle.get("type");
      if(object0 instanceof String) {
        targetActivity.type = Integer.parseInt((String)object0);
      } else {
        targetActivity.type = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
