/*
 * Fills BrandActivity's fields from its launching intent's extras, with one try/catch per key so a
 * single bad extra is logged without stopping the rest. All values are read as Strings except
 * serial_index, which accepts either a String or an Integer.
 */
package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BrandActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        final BrandActivity target = (BrandActivity) obj;
        final Bundle bundle = target.getIntent().getExtras();
        try {
            target.id = (String) bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.name = (String) bundle.get("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.utmSrc = (String) bundle.get("utm_src");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.source = (String) bundle.get("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.tag = (String) bundle.get("tag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.utmCampaign = (String) bundle.get("utm_campaign");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The value may arrive as text or as a number: "3" is parsed to 3, and an Integer 3 is
            // assigned as it is. Text such as "abc" throws NumberFormatException, which is logged
            // and leaves serialIndex unchanged.
            Object object = bundle.get("serial_index");
            if (object instanceof String) {
                target.serialIndex = Integer.parseInt((String) object);
            } else {
                target.serialIndex = (Integer) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unlike the other keys, this one is mixed case ("isReputation"), and the sender must
            // match it exactly.
            target.isReputation = (String) bundle.get("isReputation");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
