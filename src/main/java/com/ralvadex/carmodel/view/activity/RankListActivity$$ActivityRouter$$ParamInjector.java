/*
 * Copies the "type", "from" and "S_KEY_SELECT_PRICE_RANGE" extras of a RankListActivity's
 * launching intent into its rankType, fromSource and priceRange fields. Each value is accepted
 * either as a numeric string, which is parsed, or as an Integer.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class RankListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
   @Override
   public void inject(Object target) {
      RankListActivity activity = (RankListActivity)target;
      Bundle extras = activity.getIntent().getExtras();

      // Each key has its own try block. A null bundle, an absent key (unboxing null) or an
      // unparseable string only logs its exception and leaves that one field as it was, for
      // example priceRange at -1.
      try {
         Object typeValue = extras.get("type");
         if (typeValue instanceof String) {
            activity.rankType = Integer.parseInt((String)typeValue);
         } else {
            activity.rankType = (Integer)typeValue;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         Object fromValue = extras.get("from");
         if (fromValue instanceof String) {
            activity.fromSource = Integer.parseInt((String)fromValue);
         } else {
            activity.fromSource = (Integer)fromValue;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         Object priceRangeValue = extras.get("S_KEY_SELECT_PRICE_RANGE");
         if (priceRangeValue instanceof String) {
            activity.priceRange = Integer.parseInt((String)priceRangeValue);
         } else {
            activity.priceRange = (Integer)priceRangeValue;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
