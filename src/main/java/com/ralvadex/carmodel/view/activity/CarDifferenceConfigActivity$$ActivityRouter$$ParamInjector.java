/*
 * Copies the serialId and bottomType intent extras into the given CarDifferenceConfigActivity;
 * each field has its own try block, so one failing leaves the other.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarDifferenceConfigActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object obj) {

    CarDifferenceConfigActivity inject = (CarDifferenceConfigActivity) obj;

    Bundle params = inject.getIntent().getExtras();
    try {inject.serialId = (java.lang.String) params.get("serialId");} catch (Exception e) {e.printStackTrace();}
    // A String is parsed (e.g. "1" gives 1) and an Integer is used as is; a missing extra fails on
    // unboxing and bottomType keeps 0.
    try {Object bottomTypeObj = params.get("bottomType");if (bottomTypeObj instanceof java.lang.String) {inject.bottomType = Integer.parseInt((java.lang.String) bottomTypeObj);} else {inject.bottomType = (java.lang.Integer) bottomTypeObj;};} catch (Exception e) {e.printStackTrace();}
  }
}
