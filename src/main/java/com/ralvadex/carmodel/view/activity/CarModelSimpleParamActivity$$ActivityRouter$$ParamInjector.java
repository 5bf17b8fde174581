/*
 * Copies the launching intent's extras into the fields of a CarModelSimpleParamActivity, one field
 * per extra key. Each field is read in its own try block, so a missing, mistyped or unparsable
 * extra leaves only that field at its current value and prints the stack trace.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarModelSimpleParamActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    CarModelSimpleParamActivity activity = (CarModelSimpleParamActivity) target;
    // If the intent has no extras, this is null and every get below throws inside its own try,
    // leaving all fields unchanged.
    Bundle extras = activity.getIntent().getExtras();
    try {
      activity.serialId = (String) extras.get("serialId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activity.serialName = (String) extras.get("serialName");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activity.carId = (String) extras.get("carId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Numeric and boolean extras accept either a string, which is parsed, or the boxed type. An
      // absent key yields null, and unboxing it throws, so the field keeps its default; for
      // example, action stays 0.
      Object result = extras.get("action");
      if (result instanceof String) {
        activity.action = Integer.parseInt((String) result);
      } else {
        activity.action = (Integer) result;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activity.saleState = (String) extras.get("saleState");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activity.serialLevel = (String) extras.get("S_KEY_SERIAL_LEVEL");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object result = extras.get("S_KEY_IS_NEW_ENERGY");
      if (result instanceof String) {
        activity.isNewEnergy = Integer.parseInt((String) result);
      } else {
        activity.isNewEnergy = (Integer) result;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object result = extras.get("S_KEY_IS_FROM_INTRODUCE");
      if (result instanceof String) {
        activity.isFromIntroduce = Boolean.parseBoolean((String) result);
      } else {
        activity.isFromIntroduce = (Boolean) result;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
