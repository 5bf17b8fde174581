/*
 * Copies the launching intent's extras into the matching fields of a CarSelectorDetailActivity,
 * one key per field. Each read sits in its own try, so a failure such as a value of the wrong type
 * or a null extras bundle is printed and leaves that field at its earlier value, while the
 * remaining keys are still read.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarSelectorDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
   @Override
   public void inject(Object target) {
      // The target must be a CarSelectorDetailActivity; any other object throws ClassCastException
      // here, outside every try.
      CarSelectorDetailActivity activity = (CarSelectorDetailActivity) target;
      Bundle extras = activity.getIntent().getExtras();
      try {
         activity.from = (String) extras.get("from");
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         activity.masterName = (String) extras.get("masterName");
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         activity.paramsKey = (String) extras.get("paramsKey");
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         activity.serialId = (String) extras.get("serialId");
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         activity.serialName = (String) extras.get("serialName");
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         // saleState and source accept either a numeric string or an Integer, so a String "3" is
         // parsed to 3; a missing key yields null, whose unboxing throws and keeps the field's
         // initial value.
         Object value = extras.get("saleState");
         if (value instanceof String) {
            activity.saleState = Integer.parseInt((String) value);
         } else {
            activity.saleState = (Integer) value;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         Object value = extras.get("source");
         if (value instanceof String) {
            activity.source = Integer.parseInt((String) value);
         } else {
            activity.source = (Integer) value;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         activity.whiteImg = (String) extras.get("whiteImg");
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         activity.masterId = (String) extras.get("masterId");
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         activity.selectCarIds = (String) extras.get("selectCarIds");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
