/*
 * Copies the launching intent's extras into four fields of the activity, reading one key at a
 * time. Each key has its own try block. A missing, malformed or mistyped value only prints a stack
 * trace and leaves that field as it was, and later keys are still read.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PublishReputationActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override public void inject(Object o) {
    PublishReputationActivity target = (PublishReputationActivity) o;
    Bundle bundle = target.getIntent().getExtras();
    try {
      Object value = bundle.get("id");
      // "id" may arrive as a String such as "42", which is parsed to 42, or as a boxed Integer. A
      // string like "4x" throws, the exception is swallowed, and id is left unchanged.
      if (value instanceof String) {
        target.id = Integer.parseInt((String)value);
      } else {
        target.id = (Integer) value;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.serialName = (String) bundle.get("serial_name");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.extraId = (String) bundle.get("extra_id");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object value = bundle.get("tag");
      if (value instanceof String) {
        target.tag = Integer.parseInt((String)value);
      } else {
        target.tag = (Integer) value;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
