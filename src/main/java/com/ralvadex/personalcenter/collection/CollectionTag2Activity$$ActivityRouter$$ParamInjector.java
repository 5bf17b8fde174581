package com.ralvadex.personalcenter.collection;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CollectionTag2Activity$$ActivityRouter$$ParamInjector implements ParamInjector {
  public void inject(Object object) {
    CollectionTag2Activity targetActivity = (CollectionTag2Activity) object;
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      Object object0 = bundle.get("extra_policy");
      if(object0 instanceof String) {
        targetActivity.policy = Integer.parseInt((String)object0);
      } else {
        targetActivity.policy = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
