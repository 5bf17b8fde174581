/*
 * Copies the "entrance" and "ownerId" values from a CarServiceEditCarFragment's argument Bundle
 * into its int fields. Each value may arrive as a numeric String, which is parsed, or as an
 * Integer.
 */
package com.ralvadex.carservice.view.fragment;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarServiceEditCarFragment$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object object) {
    com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment target = (com.ralvadex.carservice.view.fragment.CarServiceEditCarFragment) object;
    Bundle fallback = target.getArguments();
    Object tmp;
    // Each key has its own try block. A missing key (unboxing null throws), a non-numeric string
    // or absent arguments leave only that field unchanged.
    try {
      tmp = fallback.get("entrance");
      if(tmp instanceof String) {
        target.entrance = Integer.parseInt((String) tmp);
      } else {
        target.entrance = (java.lang.Integer) tmp ;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      tmp = fallback.get("ownerId");
      if(tmp instanceof String) {
        target.ownerId = Integer.parseInt((String) tmp);
      } else {
        target.ownerId = (java.lang.Integer) tmp ;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
