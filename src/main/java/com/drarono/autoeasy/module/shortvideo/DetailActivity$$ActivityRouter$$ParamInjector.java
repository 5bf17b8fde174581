/*
 * Copies intent extras into DetailActivity fields. The four integer fields accept the value either
 * as an Integer or as a decimal String that is parsed, so "42" and 42 both give 42. Each extra
 * sits in its own try block, so a bad or mistyped value is printed and leaves only that field
 * unset while the rest are still read. Null extras make every lookup fail in the same way.
 */
package com.drarono.autoeasy.module.shortvideo;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;

public class DetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object arg) {
    DetailActivity activity = (DetailActivity) arg;
    Bundle extras = activity.getIntent().getExtras();
    try {
      Object obj = extras.get("id");
      if (obj instanceof String) {
        activity.id = Integer.parseInt((String) obj);
      } else {
        activity.id = (Integer) obj;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object obj = extras.get("extra_video_num");
      if (obj instanceof String) {
        activity.extraVideoNum = Integer.parseInt((String) obj);
      } else {
        activity.extraVideoNum = (Integer) obj;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object obj = extras.get("type");
      if (obj instanceof String) {
        activity.type = Integer.parseInt((String) obj);
      } else {
        activity.type = (Integer) obj;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object obj = extras.get("topic_id");
      if (obj instanceof String) {
        activity.topicId = Integer.parseInt((String) obj);
      } else {
        activity.topicId = (Integer) obj;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activity.model = (VideoList) extras.get("model");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activity.from = (String) extras.get("from");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Cast straight to Long, so a user id passed as an Integer fails the cast and the field is
      // left unset.
      activity.userId = (Long) extras.get("userid");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
