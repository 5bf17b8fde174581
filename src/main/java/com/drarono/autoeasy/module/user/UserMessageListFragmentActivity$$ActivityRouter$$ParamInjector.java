/*
 * Reads three fields of the list activity from its launch intent extras: fromwhere and tag as
 * strings, and type as an int. Each key has its own try block, so a failed read is logged and
 * skips only that field.
 */
package com.drarono.autoeasy.module.user;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class UserMessageListFragmentActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    @SuppressWarnings("ConstantConditions")
    public void inject(Object target) {
        UserMessageListFragmentActivity activity = (UserMessageListFragmentActivity) target;
        Bundle extras = activity.getIntent().getExtras();
        try {
            Object obj = extras.get("fromwhere");
            activity.fromWhere = (java.lang.String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = extras.get("tag");
            activity.tag = (java.lang.String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = extras.get("type");
            // type accepts either a String such as "3", which is parsed to 3, or an Integer. A
            // non-numeric string throws NumberFormatException, which is logged, and type keeps its
            // old value.
            if (obj instanceof java.lang.String) {
                activity.type = Integer.parseInt((String) obj);
            } else {
                activity.type = (java.lang.Integer) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
