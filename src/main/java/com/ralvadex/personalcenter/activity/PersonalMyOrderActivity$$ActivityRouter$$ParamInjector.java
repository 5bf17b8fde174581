/*
 * Copies the "tab" and "toWelfareOrder" extras into PersonalMyOrderActivity, accepting either a
 * string to parse or the boxed value. Each key has its own try block, so a missing or mistyped
 * extra only prints a stack trace and leaves that field unchanged.
 */
package com.ralvadex.personalcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PersonalMyOrderActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  public void inject(Object object) {
    PersonalMyOrderActivity targetActivity = (PersonalMyOrderActivity) object;
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      Object object0 = bundle.get("tab");
      if(object0 instanceof String) {
        targetActivity.selectedTab = Integer.parseInt((String)object0);
      } else {
        // A missing "tab" is null and unboxing it throws NullPointerException, which is caught, so
        // selectedTab stays 0.
        targetActivity.selectedTab = (Integer)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      Object object0 = bundle.get("toWelfareOrder");
      if(object0 instanceof String) {
        // Boolean.parseBoolean returns true only for "true", ignoring case; "yes" or "1" give
        // false.
        targetActivity.toWelfareOrder = Boolean.parseBoolean((String)object0);
      } else {
        targetActivity.toWelfareOrder = (Boolean)object0;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
