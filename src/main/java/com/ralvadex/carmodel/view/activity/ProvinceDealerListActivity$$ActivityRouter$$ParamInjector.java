/*
 * Copies the five string extras carId, serialId, capitalId, capitalName and downPrice from the
 * target activity's launch intent into its public fields of the same names. Each key is read in
 * its own try block, so a value of another type only prints a stack trace and leaves that field
 * unchanged. A missing key sets the field to null, and the remaining keys are still read.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ProvinceDealerListActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
  @Override
  public void inject(Object targetParam) {
    ProvinceDealerListActivity realTarget =(ProvinceDealerListActivity) targetParam;
    // getExtras() returns null when the intent has no extras; each bundle.get below then throws,
    // and the catch leaves all five fields as they were.
    Bundle bundle = realTarget.getIntent().getExtras();

    try {
      Object SerializableItem = (Object) bundle.get("carId");
      realTarget.carId = (String)SerializableItem;
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      Object SerializableItem = (Object) bundle.get("serialId");
      realTarget.serialId = (String)SerializableItem;
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      Object SerializableItem = (Object) bundle.get("capitalId");
      realTarget.capitalId = (String)SerializableItem;
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      Object SerializableItem = (Object) bundle.get("capitalName");
      realTarget.capitalName = (String)SerializableItem;
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      Object SerializableItem = (Object) bundle.get("downPrice");
      realTarget.downPrice = (String)SerializableItem;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
