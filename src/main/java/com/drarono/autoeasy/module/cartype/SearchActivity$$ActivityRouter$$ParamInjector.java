/*
 * Reads three extras into the search activity. "type" is an int taken from either a String or an
 * Integer, "key" is a String, and "searchad" is a TabListModle.SearchAds object. Each read has its
 * own try block, so one bad value only prints a trace.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.autoeasy.model.TabListModle;

public class SearchActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override public void inject(Object o) {
    SearchActivity target = (SearchActivity) o;
    Bundle bundle = target.getIntent().getExtras();
    try {
      Object value = bundle.get("type");
      if (value instanceof String) {
        target.type = Integer.parseInt((String)value);
      } else {
        target.type = (Integer) value;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.key = (String) bundle.get("key");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.searchAd = (TabListModle.SearchAds) bundle.get("searchad");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
