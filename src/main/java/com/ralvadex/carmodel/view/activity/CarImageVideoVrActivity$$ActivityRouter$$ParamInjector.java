/*
 * Copies the launching intent's extras into the activity's fields by the same keys its intent
 * builders write, including the capitalised "ModelId". Each key is read in its own try block, so a
 * bad or missing value is printed and skipped without blocking the rest.
 */
package com.ralvadex.carmodel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarImageVideoVrActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object object) {
    CarImageVideoVrActivity inst = (CarImageVideoVrActivity) object;
    Intent i = inst.getIntent();
    Bundle bundle = i.getExtras();
    try {
      // A missing key gives null, which replaces the field's default, so the activity re-checks
      // carName and styleId for null or empty.
      inst.carName = (String) bundle.get("carName");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      inst.styleId = (String) bundle.get("styleId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      inst.modelId = (String) bundle.get("ModelId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      inst.groupId = (String) bundle.get("groupId");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      inst.tabType = (String) bundle.get("tabType");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Accepts the value as a numeric string or as an int. If it is absent, the unboxing throws
      // and buttomType keeps 0.
      if(bundle.get("buttomType") instanceof String){
        inst.buttomType = Integer.parseInt((String) bundle.get("buttomType"));
      }else{
        inst.buttomType = (int) bundle.get("buttomType");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
