/*
 * Copies six String extras (utm_src, utm_campaign, id, type, from and source) into the matching
 * fields of a CheyouDetialActivity. Each key has its own try block, so a failure on one is logged
 * and the rest are still read.
 */
package com.drarono.autoeasy.module.cheyou;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CheyouDetialActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    
    @Override
    public void inject(Object target) {
        
        CheyouDetialActivity t = (CheyouDetialActivity) target;
        // With no extras the bundle is null, and every lookup throws a NullPointerException that
        // is caught, so all six fields keep their values.
        Bundle bundle = t.getIntent().getExtras();

        // A present String is stored as is. An absent key stores null, because casting null to
        // String succeeds. A value of another type, such as an Integer, throws ClassCastException
        // and leaves the field unchanged.
        try {
            Object obj = bundle.get("utm_src");
            if (obj instanceof String) {
                t.utmSrc = (String) obj;
            } else {
                t.utmSrc = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj = bundle.get("utm_campaign");
            if (obj instanceof String) {
                t.utmCampaign = (String) obj;
            } else {
                t.utmCampaign = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // id stays text here, unlike the int ids read for the answer and comment screens. An
        // Integer extra under this key is not converted, and the cast rejects it.
        try {
            Object obj = bundle.get("id");
            if (obj instanceof String) {
                t.id = (String) obj;
            } else {
                t.id = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj = bundle.get("type");
            if (obj instanceof String) {
                t.type = (String) obj;
            } else {
                t.type = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj = bundle.get("from");
            if (obj instanceof String) {
                t.from = (String) obj;
            } else {
                t.from = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object obj = bundle.get("source");
            if (obj instanceof String) {
                t.source = (String) obj;
            } else {
                t.source = (String) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
