package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies NewsDetialActivity's @IntentParam extras into its fields. Each extra has its own try, so
 * one missing or mistyped value leaves only that field at its default; number extras may arrive
 * as strings (route query values) and are parsed.
 */
public class NewsDetialActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    NewsDetialActivity activity = (NewsDetialActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {activity.newsId = (java.lang.String)bundle.get("id");
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("type");
    if ($$extra instanceof java.lang.String) {activity.newsType = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.newsType = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("clickType");
    if ($$extra instanceof java.lang.String) {activity.clickType = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.clickType = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("from");
    if ($$extra instanceof java.lang.String) {activity.fromSource = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.fromSource = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {activity.newsDetail = (com.ralvadex.news.model.News)bundle.get("newsdetial");
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("showcomment");
    if ($$extra instanceof java.lang.String) {activity.showComment = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.showComment = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
