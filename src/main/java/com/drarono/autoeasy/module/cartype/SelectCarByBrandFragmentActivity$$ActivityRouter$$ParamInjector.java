/*
 * Reads the "from" and "type" extras into two fields of the activity. Each accepts a decimal
 * String such as "3", parsed to 3, or a boxed Integer. A malformed string, a wrong type or absent
 * extras prints a trace and leaves that field unchanged.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SelectCarByBrandFragmentActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override public void inject(Object o) {
    SelectCarByBrandFragmentActivity target = (SelectCarByBrandFragmentActivity) o;
    Bundle bundle = target.getIntent().getExtras();
    try {
      Object value = bundle.get("from");
      if (value instanceof String) {
        target.from = Integer.parseInt((String)value);
      } else {
        target.from = (Integer) value;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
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
  }
}
