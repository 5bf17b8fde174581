/*
 * Copies the launch intent's extras into the public fields of ZoneDetailActivity. Each key has its
 * own try block, so a missing, null or mistyped value only prints a stack trace and leaves that
 * field at its default. If the extras bundle is null, each block's NullPointerException is caught
 * the same way.
 */
package com.ralvadex.libinteraction_zone.activity;

import android.os.Bundle;

import com.ralvadex.interactionbase.model.ZoneContentModel;
import com.drarono.router.ParamInjector;

public class ZoneDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
      ZoneDetailActivity activity = (ZoneDetailActivity)target;
      Bundle bundle = activity.getIntent().getExtras();
      try {
        activity.twitterId = (java.lang.String) bundle.get("twitterId");
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // The value may arrive as a String or as a boxed Boolean. "true" parses to true, and a
        // missing key unboxes null, which throws and is caught.
        Object param=bundle.get("goComment");
        if (param instanceof String){
        	activity.goComment = Boolean.parseBoolean((String)param);
      	}else {
      		activity.goComment = (Boolean)param;
      	}
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        activity.lastPageModel = (ZoneContentModel) bundle.get("lastPageModel");
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        activity.resultKey = (java.lang.String) bundle.get("resultKey");
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // The "from" key fills fromSource. "12" parses to 12, while a non-numeric string throws
        // NumberFormatException, which is caught.
        Object param=bundle.get("from");
        if (param instanceof String){
        	activity.fromSource = Integer.parseInt((String)param);
      	}else {
      		activity.fromSource = (Integer)param;
      	}
      } catch (Exception e) {
        e.printStackTrace();
      }
  }
}
