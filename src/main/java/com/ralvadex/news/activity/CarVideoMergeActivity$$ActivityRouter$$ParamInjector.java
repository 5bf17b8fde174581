package com.ralvadex.news.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
 * Copies CarVideoMergeActivity's route extras into its fields. Each extra has its own try, so one missing or
 * mistyped value leaves only that field at its default; number extras may arrive as strings
 * (route query values) and are parsed.
 */
public class CarVideoMergeActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    CarVideoMergeActivity activity = (CarVideoMergeActivity) param;
    Bundle bundle = activity.getIntent().getExtras();
    try {activity.videoId = (java.lang.String)bundle.get("id");
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {activity.videoIds = (java.util.ArrayList<Long>)bundle.get("ids");
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {activity.serialId = (java.lang.String)bundle.get("serialId");
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {activity.imageUrl = (java.lang.String)bundle.get("imageurl");
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {activity.fromSource = (java.lang.String)bundle.get("from");
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {Object $$extra = bundle.get("type");
    if ($$extra instanceof java.lang.String) {activity.listType = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.listType = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }
    try {activity.collectionId = (java.lang.String)bundle.get("collectionId");
    }catch(Exception e) {
        e.printStackTrace();
    }
  }
}
