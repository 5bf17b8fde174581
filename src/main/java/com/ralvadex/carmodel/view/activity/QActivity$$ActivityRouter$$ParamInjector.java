/*
 * Copies the "qaType" intent extra into a QActivity's qaType field, parsing it when it arrives as
 * a String.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class QActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object object) {
    com.ralvadex.carmodel.view.activity.QActivity instance = (com.ralvadex.carmodel.view.activity.QActivity) object;
    Bundle extras = instance.getIntent().getExtras();
    // Missing extras, a null value unboxed into the int or unparsable text throw here; the catch
    // prints the error and qaType keeps its prior value.
    try {
      Object o;
      o = extras.get("qaType");
      if (o instanceof String) {
      	instance.qaType = Integer.parseInt((String) o);
      }else{
      	instance.qaType = (java.lang.Integer) o;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
