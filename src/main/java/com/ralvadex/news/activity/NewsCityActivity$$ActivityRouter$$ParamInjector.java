package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies NewsCityActivity's route extras into its fields. Each extra has its own try, so one missing or
 * mistyped value leaves only that field at its default; number extras may arrive as strings
 * (route query values) and are parsed.
 */
public class NewsCityActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    NewsCityActivity activity = (NewsCityActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {Object $$extra = bundle.get("type");
    if ($$extra instanceof java.lang.String) {activity.type = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.type = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {activity.title = (java.lang.String)bundle.get("title");
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
