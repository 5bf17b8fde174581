/*
 * Copies the six string extras of an InvoicePriceListActivity's launch intent into its matching
 * fields. Each key has its own try block, so a failed read or cast for one key only logs a stack
 * trace and leaves the other fields unaffected.
 */
package com.ralvadex.invoice.view;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class InvoicePriceListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

  @Override
  public void inject(Object o) {
    InvoicePriceListActivity activityRouter = (InvoicePriceListActivity) o;
    // getExtras returns null when the intent carries no extras. Each get below then throws inside
    // its own try block, and every field keeps its previous value.
    Bundle bundle = activityRouter.getIntent().getExtras();
    try {
      activityRouter.serialId = (String) bundle.get("serialID");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activityRouter.serialName = (String) bundle.get("serialName");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activityRouter.carId = (String) bundle.get("carID");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activityRouter.carName = (String) bundle.get("carName");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activityRouter.cityId = (String) bundle.get("cityID");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activityRouter.cityName = (String) bundle.get("cityName");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
