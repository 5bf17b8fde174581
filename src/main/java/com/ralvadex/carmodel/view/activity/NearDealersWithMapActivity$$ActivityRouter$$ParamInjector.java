/*
 * Copies the launch intent's masterId and masterName extras into the target activity's fields.
 * Each read has its own try, so a missing bundle or a non-string value only prints a stack trace
 * and leaves that field as it was.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class NearDealersWithMapActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

  @Override
  public void inject(Object target) {
    NearDealersWithMapActivity activity = (NearDealersWithMapActivity)target;
    Bundle bundle = activity.getIntent().getExtras();
    try{
      activity.masterId = (String) bundle.get("masterId");
    } catch (Exception e){
      e.printStackTrace();
    }
    try{
      activity.masterName = (String) bundle.get("masterName");
    } catch (Exception e){
      e.printStackTrace();
    }
  }
}
