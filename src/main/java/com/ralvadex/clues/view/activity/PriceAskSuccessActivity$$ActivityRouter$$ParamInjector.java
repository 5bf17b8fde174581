/*
 * Copies the launching intent's extras into the matching fields of a PriceAskSuccessActivity, one
 * key at a time, casting each value to the field's type. Each key has its own try block. A missing
 * bundle, a wrong type or a failed parse only prints the stack trace and leaves that one field at
 * its current value, while the other fields still load.
 */
package com.ralvadex.clues.view.activity;

import com.drarono.router.ParamInjector;

/**
 * Target: com.ralvadex.clues.view.activity.PriceAskSuccessActivity
 */
public class PriceAskSuccessActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  /**
   * Expects object to be a PriceAskSuccessActivity; any other type fails the cast outside the try
   * blocks. If getExtras returns null, every lookup below throws and is caught, so no field
   * changes.
   */
  @Override
  public void inject(Object object) {
    com.ralvadex.clues.view.activity.PriceAskSuccessActivity target = (com.ralvadex.clues.view.activity.PriceAskSuccessActivity) object;

    android.os.Bundle bundle = target.getIntent().getExtras();

    try {
      target.serialId = (java.lang.String) bundle.get("serialId");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.serialName = (java.lang.String) bundle.get("serialName");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.similarCars = (com.ralvadex.clues.bean.InquiryAddBean) bundle.get("similarCars");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      // The coupon is read from the key "active", not from a key named after the field.
      target.giftCoupon = (com.ralvadex.clues.bean.GiftCouponBigBean) bundle.get("active");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.carTitle = (java.lang.String) bundle.get("ctitle");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.priceTitle = (java.lang.String) bundle.get("ptitle");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.cityRegion = (java.lang.String) bundle.get("crgn");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.contactName = (java.lang.String) bundle.get("name");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.mobile = (java.lang.String) bundle.get("mobile");
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      // newIntent stores "from" as an int, so the Integer branch is the usual path; a String such
      // as "3" is parsed to 3. A missing key yields null, whose unboxing throws and leaves from
      // unchanged (0 on a fresh activity).
      Object obj = bundle.get("from");
      if (obj instanceof java.lang.String) {
        target.from = Integer.parseInt((java.lang.String) obj);
      } else {
        target.from = (java.lang.Integer) obj;
      }
    } catch(Exception e){
      e.printStackTrace();
    }


    try {
      target.productId = (java.lang.String) bundle.get("pId");
    } catch(Exception e){
      e.printStackTrace();
    }


  }
}
