package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies TopicDetailActivity's route extras into its fields. Each extra has its own try, so one missing or
 * mistyped value leaves only that field at its default; number extras may arrive as strings
 * (route query values) and are parsed.
 */
public class TopicDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    TopicDetailActivity activity = (TopicDetailActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {activity.topicId = (java.lang.String)bundle.get("id");
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
