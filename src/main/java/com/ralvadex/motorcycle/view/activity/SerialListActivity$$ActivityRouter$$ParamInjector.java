/*
 * Copies the masterId, masterName and saleState extras from the target activity's intent into its
 * same-named fields.
 */
package com.ralvadex.motorcycle.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
  * 自动生成的参数注入类
  */
public class SerialListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {

    SerialListActivity activity = (SerialListActivity) target;
    // A null extras bundle or a non-String value throws inside a try block. The error is printed,
    // that field keeps its value, and the next field is still tried.
    Bundle bundles_android_content_Intent_getExtras = activity.getIntent().getExtras();
    try {
      activity.masterId = (java.lang.String) bundles_android_content_Intent_getExtras.get("masterId");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      activity.masterName = (java.lang.String) bundles_android_content_Intent_getExtras.get("masterName");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      activity.saleState = (java.lang.String) bundles_android_content_Intent_getExtras.get("saleState");
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
