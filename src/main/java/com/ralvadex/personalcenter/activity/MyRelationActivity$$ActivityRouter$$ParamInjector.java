package com.ralvadex.personalcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class MyRelationActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  public void inject(Object object) {
    MyRelationActivity targetActivity = (MyRelationActivity) object;
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      Object object0 = bundle.get("id");
      if(object0 instanceof String) {
        targetActivity.userId = Integer.parseInt((String)object0);
      } else {
        targetActivity.userId = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      targetActivity.tab = (String)bundle.get("tab");
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
