/*
 * Copies launch Intent extras into fields of a CarModelIntroduceActivity, one key at a time,
 * through the router's ParamInjector interface. Most keys are cast straight to the field's type.
 * The topping, type, scrollType and isOpenClue keys also accept a String and parse it. Each field
 * is set in its own try block, so a bad or missing extra only prints a stack trace and leaves that
 * field as it was while the later fields are still filled.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarModelIntroduceActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object obj) {
        // The cast is outside any try block, so passing an object of another class throws
        // ClassCastException to the caller before any field is set.
        CarModelIntroduceActivity carModelIntroduceActivity = (CarModelIntroduceActivity) obj;
        Bundle extras = carModelIntroduceActivity.getIntent().getExtras();
        // If the Intent has no extras bundle, every extras.get call throws NullPointerException.
        // Each one is caught in its own block, so no field is assigned.
        try {
            carModelIntroduceActivity.serialId = (java.lang.String) extras.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.serialName = (java.lang.String) extras.get("serialName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.cityId = (java.lang.String) extras.get("cityId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A String value such as "true" goes through Boolean.parseBoolean, which yields true
            // only for "true" in any letter case, so "yes" sets false. Any other value is cast to
            // Boolean.
            java.lang.Object value = extras.get("topping");
            if (value instanceof java.lang.String) {
                carModelIntroduceActivity.isTopping = java.lang.Boolean.parseBoolean((java.lang.String) value);
            } else {
                carModelIntroduceActivity.isTopping = (java.lang.Boolean) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.tab = (java.lang.String) extras.get("tab");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A String value such as "3" is parsed to 3, while "abc" throws NumberFormatException,
            // which is caught and leaves type unchanged. A missing key gives null for the Integer
            // cast.
            java.lang.Object value = extras.get("type");
            if (value instanceof java.lang.String) {
                carModelIntroduceActivity.type = java.lang.Integer.parseInt((java.lang.String) value);
            } else {
                carModelIntroduceActivity.type = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.pfromRgn = (java.lang.String) extras.get("key_pfrom_rgn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.chooseTag = (java.lang.String) extras.get("chooseTag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            java.lang.Object value = extras.get("scrollType");
            if (value instanceof java.lang.String) {
                carModelIntroduceActivity.scrollType = java.lang.Integer.parseInt((java.lang.String) value);
            } else {
                carModelIntroduceActivity.scrollType = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.localPriceRange = (java.lang.String) extras.get("localPriceRange");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.carOwnerPrice = (java.lang.String) extras.get("carOwnerPrice");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The value is cast to a raw List, so the element type is not checked here; a wrong
            // element type only surfaces when the list is read.
            carModelIntroduceActivity.summaryModelTags = (java.util.List) extras.get("summaryModelTagsDynamic");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.subsidizedReferPrice = (java.lang.String) extras.get("subsidizedReferPrice");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.dealerCount = (java.lang.String) extras.get("dealerCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.tableBean = (com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean.TableBean) extras.get("tableBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            java.lang.Object value = extras.get("isOpenClue");
            if (value instanceof java.lang.String) {
                carModelIntroduceActivity.isOpenClue = java.lang.Integer.parseInt((java.lang.String) value);
            } else {
                carModelIntroduceActivity.isOpenClue = (java.lang.Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Several extras are read under keys that differ from the field names, such as crId
            // for clueCrId, id for serialId and otherParam for clueOtherParam. Senders must use
            // these key strings.
            carModelIntroduceActivity.clueCrId = (java.lang.String) extras.get("crId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.cluePlatFormId = (java.lang.String) extras.get("platFormId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.clueType = (java.lang.String) extras.get("clueType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.clueOtherParam = (java.lang.String) extras.get("otherParam");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            carModelIntroduceActivity.pfromType = (java.lang.String) extras.get("pfrom_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
