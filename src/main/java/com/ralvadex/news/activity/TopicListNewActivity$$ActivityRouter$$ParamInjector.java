package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies TopicListNewActivity's route extras into its fields. Each extra has its own try, so one missing or
 * mistyped value leaves only that field at its default; number extras may arrive as strings
 * (route query values) and are parsed.
 */
public class TopicListNewActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    TopicListNewActivity activity = (TopicListNewActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {activity.topicId = (java.lang.String)bundle.get("id");
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
