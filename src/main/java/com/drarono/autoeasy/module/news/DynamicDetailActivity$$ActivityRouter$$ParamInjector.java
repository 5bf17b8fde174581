/*
 * Copies the "id", "from", "to_comment" and "position" extras into the target activity, each in
 * its own try block, so one bad value leaves only that field unchanged.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class DynamicDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        DynamicDetailActivity instance = (DynamicDetailActivity) target;
        Bundle bundle = instance.getIntent().getExtras();
        try {
            Object obj = bundle.get("id");
            if (obj instanceof String) {
                instance.id = Integer.parseInt((String) obj);
            } else {
                instance.id = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            instance.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A String is parsed with Boolean.parseBoolean, so only "true" in any case gives true
            // and "yes" gives false. A boxed Boolean is unboxed, and an absent key throws when
            // null is unboxed; that exception is caught.
            Object obj = bundle.get("to_comment");
            if (obj instanceof String) {
                instance.toComment = Boolean.parseBoolean((String) obj);
            } else {
                instance.toComment = (boolean) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = bundle.get("position");
            if (obj instanceof String) {
                instance.position = Integer.parseInt((String) obj);
            } else {
                instance.position = (int) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
