/*
 * Copies intent extras into VideoDetailActivity's @IntentParam fields, with one key per field.
 * Each key is read in its own try block. A missing key, a null bundle or a value of the wrong type
 * prints a stack trace and leaves only that field at its current value, and the remaining keys
 * still load. Numeric keys accept either a boxed number or a String, which is parsed; videoId,
 * watchTime and videoModel accept only their own type.
 */
package com.ralvadex.news.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class VideoDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object param) {
    // Param must be a VideoDetailActivity. This cast sits outside every try block, so a wrong
    // object throws out of inject.
    VideoDetailActivity activity = (VideoDetailActivity) param;
    Intent intent = activity.getIntent();
    // getExtras returns null when the intent carries no extras; every bundle.get below then throws
    // a NullPointerException, which is caught, and all fields keep their defaults.
    Bundle bundle = intent.getExtras();
    try {activity.videoId = (java.lang.String)bundle.get("id");
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("videotype");
    // A String extra such as "2" is parsed to 2. A String like "abc" throws NumberFormatException
    // inside the try, so videoType is left unchanged.
    if ($$extra instanceof java.lang.String) {activity.videoType = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.videoType = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("type");
    if ($$extra instanceof java.lang.String) {activity.sourceType = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.sourceType = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("userid");
    if ($$extra instanceof java.lang.String) {activity.userId = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.userId = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("from");
    if ($$extra instanceof java.lang.String) {activity.from = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.from = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("videoSeek");
    // A non-String value must be a boxed Float. The start methods that set this key put a float,
    // so their values pass this cast.
    if ($$extra instanceof java.lang.String) {activity.seekPosition = Float.parseFloat((java.lang.String)$$extra);
    } else {activity.seekPosition = (float)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {Object $$extra = bundle.get("clickType");
    if ($$extra instanceof java.lang.String) {activity.clickType = Integer.parseInt((java.lang.String)$$extra);
    } else {activity.clickType = (int)$$extra;
    }
    }catch(Exception e) {
        e.printStackTrace();
    }try {activity.watchTime = (long)bundle.get("longTime");
    }catch(Exception e) {
        e.printStackTrace();
    }try {activity.videoModel = (com.ralvadex.news.model.VideoDetailModel)bundle.get(com.ralvadex.news.activity.VideoDetailActivity.EXTRA_VIDEO_MODEL);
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
