/*
 * Copies the "id", "fromwhere" and "from" extras into a WatchLiveActivtiy. Each key sits in its
 * own try block, so a failing key only prints a trace and leaves its field unchanged.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class WatchLiveActivtiy$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        WatchLiveActivtiy t = (WatchLiveActivtiy) target;
        Bundle extras = t.getIntent().getExtras();

        try {
            Object value = extras.get("id");
            t.id = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("fromwhere");
            // fromwhere may arrive as text or as a number. "3" is parsed to 3, while a non-numeric
            // string throws and is caught.
            if (value instanceof String) {
                t.fromWhere = Integer.parseInt((String) value);
            } else {
                t.fromWhere = (Integer) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("from");
            t.from = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
