/*
 * Copies the three int extras certNum, ownerCarNum and ownerId from the target activity's intent
 * into its fields. Each extra is read in its own try block, which accepts either an Integer or a
 * numeric String. A failed parse, a missing extra or a null extras bundle leaves that field
 * unchanged and only prints the stack trace.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

/**
* Inject implementation for CheckViolationResultListActivity
*
*/
public class CheckViolationResultListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

  @Override
  public void inject(Object target) {

    final CheckViolationResultListActivity injectee = (CheckViolationResultListActivity) target;
    final Bundle bundle = injectee.getIntent().getExtras();

    try {
      Object data = bundle.get("certNum");
      // A String such as "7" becomes 7 through parseInt. An extra put as an int arrives as Integer
      // and takes the cast branch, where a missing key's null fails on unboxing and is caught.
      if(data instanceof String) {
        injectee.certNum = Integer.parseInt((String) data);
      } else {
        injectee.certNum = (Integer) data;
      }
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    try {
      Object data = bundle.get("ownerCarNum");
      if(data instanceof String) {
        injectee.ownerCarNum = Integer.parseInt((String) data);
      } else {
        injectee.ownerCarNum = (Integer) data;
      }
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    try {
      Object data = bundle.get("ownerId");
      if(data instanceof String) {
        injectee.ownerId = Integer.parseInt((String) data);
      } else {
        injectee.ownerId = (Integer) data;
      }
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }
}
