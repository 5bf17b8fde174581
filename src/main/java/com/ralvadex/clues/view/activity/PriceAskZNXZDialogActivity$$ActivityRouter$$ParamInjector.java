/*
 * Copies Intent extras into PriceAskZNXZDialogActivity's fields, one extra key per field. Each
 * field has its own try/catch, so a bad value is printed and skipped and the remaining fields are
 * still read. If the Intent has no extras, every lookup throws on the null Bundle, and every field
 * keeps its previous value.
 */
package com.ralvadex.clues.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PriceAskZNXZDialogActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object targetObject) {
        PriceAskZNXZDialogActivity target = (PriceAskZNXZDialogActivity) targetObject;
        Bundle extras = target.getIntent().getExtras();
        try {
			// An absent key yields null, and the cast accepts null. The field then becomes null
			// even when it has an initializer, as dealerId's empty string does.
			target.serialId = (String) extras.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			target.carId = (String) extras.get("carId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			target.dealerId = (String) extras.get("dealerId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			target.carTitle = (String) extras.get("ctitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			target.priceTitle = (String) extras.get("ptitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			target.cityRegion = (String) extras.get("crgn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Accepts either a numeric string or an Integer. For example, "7" parses to 7. A
            // missing key casts null to Integer, the unboxing throws, and clueType keeps its
            // previous value, 0 by default.
            Object temp = extras.get("clueType");
            if(temp instanceof String){
	            target.clueType = Integer.parseInt((String) temp);
            }else{
	            target.clueType = (Integer) temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object temp = extras.get("platFormId");
            if(temp instanceof String){
	            target.platformId = Integer.parseInt((String) temp);
            }else{
	            target.platformId = (Integer) temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			target.usedCarId = (String) extras.get("uCarId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
