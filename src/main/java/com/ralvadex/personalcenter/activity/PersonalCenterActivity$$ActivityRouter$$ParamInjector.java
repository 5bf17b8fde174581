/*
 * Copies the launch Intent's extras into the fields of PersonalCenterActivity. "id" and "from" are
 * accepted either as a numeric string or as a boxed Integer, and the four text keys are cast to
 * String. Each key is read in its own try block. A missing, mistyped or unparsable value therefore
 * only prints a stack trace and leaves that one field as it was, while the other keys still load.
 */
package com.ralvadex.personalcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PersonalCenterActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  public void inject(Object object) {
    PersonalCenterActivity targetActivity = (PersonalCenterActivity) object;
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      // A missing "id" yields null. Casting it to Integer and unboxing it throws
      // NullPointerException, which is caught, so userId keeps its current value (0 by default).
      Object object0 = bundle.get("id");
      if(object0 instanceof String) {
        targetActivity.userId = Integer.parseInt((String)object0);
      } else {
        targetActivity.userId = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      Object object0 = bundle.get("from");
      if(object0 instanceof String) {
        targetActivity.from = Integer.parseInt((String)object0);
      } else {
        targetActivity.from = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      // A missing key just stores null. A non-String value throws ClassCastException, which is
      // caught.
      targetActivity.tab = (String)bundle.get("tab");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      targetActivity.tabIndex = (String)bundle.get("tabIndex");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      targetActivity.userName = (String)bundle.get("userName");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      targetActivity.avatar = (String)bundle.get("avatar");
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
