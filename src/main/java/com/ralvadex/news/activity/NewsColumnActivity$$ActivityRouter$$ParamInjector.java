package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies NewsColumnActivity's route extras into its fields. Each extra has its own try, so one missing or
 * mistyped value leaves only that field at its default; number extras may arrive as strings
 * (route query values) and are parsed.
 */
public class NewsColumnActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    NewsColumnActivity activity = (NewsColumnActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {Object $$extra = bundle.get("id");
    if ($$extra instanceof java.lang.String) {activity.newsId = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.newsId = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {activity.newsTitle = (java.lang.String)bundle.get("title");
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
