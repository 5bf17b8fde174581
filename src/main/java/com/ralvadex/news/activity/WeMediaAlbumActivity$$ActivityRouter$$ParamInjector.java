package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies WeMediaAlbumActivity's route extras into its fields. Each extra has its own try, so one missing or
 * mistyped value leaves only that field at its default; number extras may arrive as strings
 * (route query values) and are parsed.
 */
public class WeMediaAlbumActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    WeMediaAlbumActivity activity = (WeMediaAlbumActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {activity.albumId = (java.lang.String)bundle.get("id");
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {Object $$extra = bundle.get("type");
    if ($$extra instanceof java.lang.String) {activity.contentType = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.contentType = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
