/*
 * Copies the "activityNo" and "bannerCode" extras from the launching intent into
 * BuyPackageActivity's fields. Each read has its own try, so a missing bundle or non-string value
 * leaves only that field at its default.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BuyPackageActivity$$ActivityRouter$$ParamInjector implements ParamInjector{

  @Override
  public void inject(Object target) {
    BuyPackageActivity activity = (BuyPackageActivity)target;
    Bundle bundle = activity.getIntent().getExtras();
    try {
      activity.activityNo=(String)bundle.get("activityNo");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activity.bannerCode=(String)bundle.get("bannerCode");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
