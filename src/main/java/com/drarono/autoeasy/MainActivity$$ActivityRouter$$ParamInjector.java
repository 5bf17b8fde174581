/*
 * Fills a MainActivity's source, module and tabBar fields from its launching intent's extras. Each
 * read has its own try block, so one failed read, including a missing bundle, is printed without
 * stopping the rest.
 */
package com.drarono.autoeasy;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class MainActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        MainActivity target = (MainActivity) object;
        Bundle extras = target.getIntent().getExtras();
        try {
            target.source = (String) extras.get("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            target.module = (String) extras.get("module");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // tabBar may be a String or an Integer; "2" and 2 both give 2, while "abc" throws
            // NumberFormatException, which is printed and leaves the field unchanged.
            Object tabBar = extras.get("tabBar");
            if (tabBar instanceof String) {
                target.tabBar = Integer.parseInt((String) tabBar);
            } else {
                target.tabBar = (Integer) tabBar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
