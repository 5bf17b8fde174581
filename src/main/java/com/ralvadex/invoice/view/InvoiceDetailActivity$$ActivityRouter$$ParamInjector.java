/*
 * Copies the five string extras of an InvoiceDetailActivity's launch intent into its matching
 * fields, using the same keys that InvoiceDetailActivity.createIntent writes. Each field is set in
 * its own try block, so a failure on one key is printed and the remaining keys are still read.
 */
package com.ralvadex.invoice.view;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class InvoiceDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector{
  @Override
  public void inject(final Object t) {
    // If the intent carries no extras, bundle is null and every get below throws, is caught and
    // printed, and all five fields are left untouched.
    Bundle bundle = ((InvoiceDetailActivity)t).getIntent().getExtras();
    // A missing key yields null. A value that is not a String raises ClassCastException, which is
    // caught here.
    try {
      ((InvoiceDetailActivity)t).invoiceId = (String)bundle.get("invoiceID");
    } catch (Exception e ){
      e.printStackTrace();
    }
    try {
      ((InvoiceDetailActivity)t).serialId = (String)bundle.get("serialID");
    } catch (Exception e ){
      e.printStackTrace();
    }
    try {
      ((InvoiceDetailActivity)t).serialName = (String)bundle.get("serialName");
    } catch (Exception e ){
      e.printStackTrace();
    }
    try {
      ((InvoiceDetailActivity)t).carId = (String)bundle.get("carID");
    } catch (Exception e ){
      e.printStackTrace();
    }
    try {
      ((InvoiceDetailActivity)t).cityId = (String)bundle.get("cityID");
    } catch (Exception e ){
      e.printStackTrace();
    }
  }
}
