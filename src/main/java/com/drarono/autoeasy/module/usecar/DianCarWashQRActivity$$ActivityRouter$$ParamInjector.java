/*
 * Fills a car-wash QR screen's fields from its launch intent extras. One key is read per field: a
 * coupon object, string ids and times, and three integers. Each read sits in its own try, so any
 * failure prints a stack trace and leaves only that field unchanged. A null extras bundle makes
 * every read fail this way, and an absent key yields null.
 */
package com.drarono.autoeasy.module.usecar;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class DianCarWashQRActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object targetObject) {
        DianCarWashQRActivity activity = (DianCarWashQRActivity) targetObject;
        Intent intent = activity.getIntent();
        Bundle mExtras = intent.getExtras();
            try {
                // The extra must already be a CarWashCouponBean (or null). Any other stored type
                // throws ClassCastException here, which is caught.
                activity.usableCoupon = (com.drarono.autoeasy.module.usecar.model.CarWashCouponBean) mExtras
                        .get("usable_coupon");
            } catch (Exception localException0) {
                localException0.printStackTrace();
            }
            try {
                // Numeric extras may arrive as text or as an Integer. For example, "3" is parsed
                // to 3 and an Integer 3 is cast directly. "3a" throws NumberFormatException, and a
                // Long throws ClassCastException; both are caught and leave `storeCount`
                // unchanged.
                Object temValue = mExtras.get("store_count");
                if (temValue instanceof String) {
                    activity.storeCount = Integer.parseInt((String) temValue);
                } else {
                    activity.storeCount = (Integer) temValue;
                }
            } catch (Exception localException1) {
                localException1.printStackTrace();
            }
            try {
                activity.id = (java.lang.String) mExtras
                        .get("id");
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }
            try {
                activity.startTime = (java.lang.String) mExtras
                        .get("starttime");
            } catch (Exception localException3) {
                localException3.printStackTrace();
            }
            try {
                activity.endTime = (java.lang.String) mExtras
                        .get("endtime");
            } catch (Exception localException4) {
                localException4.printStackTrace();
            }
            try {
                // Same text-or-Integer handling as `store_count`. A value with a sign, such as
                // "-5", parses to -5, while a decimal such as "1.5" fails and is skipped.
                Object temValue = mExtras.get("currency");
                if (temValue instanceof String) {
                    activity.currency = Integer.parseInt((String) temValue);
                } else {
                    activity.currency = (Integer) temValue;
                }
            } catch (Exception localException5) {
                localException5.printStackTrace();
            }
            try {
                // `parseInt` accepts only values within int range, so a string past 2147483647
                // throws, is caught and leaves `totalAmount` as it was.
                Object temValue = mExtras.get("totalamount");
                if (temValue instanceof String) {
                    activity.totalAmount = Integer.parseInt((String) temValue);
                } else {
                    activity.totalAmount = (Integer) temValue;
                }
            } catch (Exception localException6) {
                localException6.printStackTrace();
            }
            try {
                activity.cityId = (java.lang.String) mExtras
                        .get("cityid");
            } catch (Exception localException7) {
                localException7.printStackTrace();
            }
    }

}
