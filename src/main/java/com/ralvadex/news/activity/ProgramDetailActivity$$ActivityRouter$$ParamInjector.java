package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies ProgramDetailActivity's route extras into its fields. Each extra has its own try, so one missing or
 * mistyped value leaves only that field at its default; number extras may arrive as strings
 * (route query values) and are parsed.
 */
public class ProgramDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    ProgramDetailActivity activity = (ProgramDetailActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {activity.programId = (java.lang.String)bundle.get("id");
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
