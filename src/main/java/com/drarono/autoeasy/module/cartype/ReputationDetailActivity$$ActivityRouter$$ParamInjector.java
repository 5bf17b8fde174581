/*
 * Reads five extras from the launching intent into the detail activity: two strings, a boolean, an
 * int and a model object. Each key has its own try block, so a bad or absent value prints a trace
 * and leaves only that field untouched.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.autoeasy.model.ReputationDetailNew;

public class ReputationDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override public void inject(Object o) {
    ReputationDetailActivity target = (ReputationDetailActivity) o;
    Bundle bundle = target.getIntent().getExtras();
    try {
      target.id = (String) bundle.get("id");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.from = (String) bundle.get("from");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object value = bundle.get("action");
      if (value instanceof String) {
        // Boolean.parseBoolean gives true only for "true" in any letter case, so "1" or "yes"
        // yields false rather than an error.
        target.action = Boolean.parseBoolean((String)value);
      } else {
        target.action = (Boolean) value;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object value = bundle.get("cheyou_id");
      if (value instanceof String) {
        target.cheyouId = Integer.parseInt((String)value);
      } else {
        target.cheyouId = (Integer) value;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // A non-null extra of any type other than ReputationDetailNew makes this cast throw, which
      // is caught.
      target.model = (ReputationDetailNew) bundle.get("model");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
