/*
 * Copies the name and id extras into TopicVideoListActivity. The id may arrive as an Integer or as
 * a numeric String. Any failure is printed and leaves that field unset without stopping the other.
 */
package com.drarono.autoeasy.module.shortvideo;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TopicVideoListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object arg) {
    TopicVideoListActivity activity = (TopicVideoListActivity) arg;
    Bundle extras = activity.getIntent().getExtras();
    try {
      activity.name = (String) extras.get("name");
    } catch (Exception e) {
      e.printStackTrace();
    }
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
  }
}
