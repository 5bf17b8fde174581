/*
 * Copies the hasDriverLicense and ownerId extras from the activity's intent into its fields. Each
 * extra may arrive as its own type or as a String, which is parsed. Each field is read in its own
 * try block, so a missing or malformed extra leaves only that field at its default.
 */
package com.ralvadex.carservice.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class AddCarSuccessActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    com.ralvadex.carservice.view.activity.AddCarSuccessActivity page = (com.ralvadex.carservice.view.activity.AddCarSuccessActivity)target;
    Bundle bundle = page.getIntent().getExtras();
    try {
     Object obj;
     Object value;

     // A String such as "true" is parsed. Any other value is cast to Boolean, and a missing key
     // fails at the unboxing, leaving the field false.
     obj = bundle.get("hasDriverLicense");
     if(obj instanceof String){
       value = Boolean.parseBoolean((String) obj);
     }else {
       value = (Boolean) obj;
     }
     page.hasDriverLicense = (boolean)value;

    }catch (Exception e){e.printStackTrace();}
    try {
     Object obj;
     Object value;

     obj = bundle.get("ownerId");
     if(obj instanceof String){
       // A String "7" becomes 7. A missing extra or non-numeric text throws, is caught and
       // printed, and ownerId stays 0.
       value = Integer.parseInt((String) obj);
     }else {
       value = (Integer) obj;
     }
     page.ownerId = (int)value;

    }catch (Exception e){e.printStackTrace();}
  }
}
