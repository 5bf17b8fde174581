/*
 * Copies the six routing keys from the target fragment's argument Bundle into its fields of the
 * same names, casting each value to String.
 */
package com.ralvadex.carmodel.view.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BigImageBrowseBaseFragment$$ActivityRouter$$ParamInjector implements ParamInjector {

  @Override
  public void inject(Object o) {
    // The argument must be a BigImageBrowseBaseFragment; any other type makes this cast throw
    // before any field is set.
    BigImageBrowseBaseFragment target = (BigImageBrowseBaseFragment) o;
    Bundle bundle = target.getArguments();
    // Each key has its own try block, so a failed lookup or cast is only logged and the remaining
    // fields are still filled.
    try {
      target.serialId = (java.lang.String) bundle.get("serialId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.carId = (java.lang.String) bundle.get("carId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.photoId = (java.lang.String) bundle.get("photoId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.colorId = (java.lang.String) bundle.get("colorId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.innerColorId = (java.lang.String) bundle.get("innerColorId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      target.tabTag = (java.lang.String) bundle.get("tabTag");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
