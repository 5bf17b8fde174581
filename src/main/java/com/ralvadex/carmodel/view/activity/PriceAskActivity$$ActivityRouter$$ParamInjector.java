/*
 * Copies the launch intent's extras into the matching fields of a PriceAskActivity, one extra key
 * per field. Each key is read in its own try block, so a failure on one key leaves the fields
 * already filled and still lets the later keys be read.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceAskActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object targetObject) {
    PriceAskActivity targetActivity = (PriceAskActivity)targetObject;
    // If the intent has no extras, bundle is null, so every bundle.get below throws and is caught,
    // and all seven fields keep their previous values.
    Bundle bundle = targetActivity.getIntent().getExtras();
    try {
      Object __object__ = null;
      // A missing key yields null and sets the field to null. A value that is not a String makes
      // the cast throw ClassCastException, which is caught and printed.
      __object__ = bundle.get("serialId");
      targetActivity.serialId = (java.lang.String) (__object__);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object __object__ = null;
      __object__ = bundle.get("carId");
      targetActivity.carId = (java.lang.String) (__object__);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object __object__ = null;
      __object__ = bundle.get("dealerId");
      targetActivity.dealerId = (java.lang.String) (__object__);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object __object__ = null;
      __object__ = bundle.get("ctitle");
      // The short extra keys "ctitle", "ptitle" and "crgn" map to carTitle, priceTitle and
      // carRegion. The keys must match the @IntentParam values and createIntent.
      targetActivity.carTitle = (java.lang.String) (__object__);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object __object__ = null;
      __object__ = bundle.get("ptitle");
      targetActivity.priceTitle = (java.lang.String) (__object__);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object __object__ = null;
      __object__ = bundle.get("crgn");
      targetActivity.carRegion = (java.lang.String) (__object__);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Object __object__ = null;
      __object__ = bundle.get("cityId");
      targetActivity.cityId = (java.lang.String) (__object__);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
