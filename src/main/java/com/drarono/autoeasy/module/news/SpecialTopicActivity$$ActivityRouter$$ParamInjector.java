/*
 * Copies the launching intent's extras into the fields of a SpecialTopicActivity passed in as a
 * plain Object. Each field is read in its own try block, so a bad cast or parse leaves only that
 * field unset and the others still load.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SpecialTopicActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        SpecialTopicActivity specialTopicActivity = (SpecialTopicActivity) obj;
        // With no extras this is null, so every get below throws inside its try and no field is
        // assigned.
        Bundle extras = specialTopicActivity.getIntent().getExtras();
        try {
            specialTopicActivity.id = (String) extras.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            specialTopicActivity.title = (String) extras.get("title");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            specialTopicActivity.imageUrl = (String) extras.get("imageurl");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            specialTopicActivity.from = (String) extras.get("from");
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            Object obj2 = extras.get("tag");
            // tag accepts a numeric string such as "3", parsed to 3, or an Integer; a non-numeric
            // string throws NumberFormatException, which is caught.
            if (obj2 instanceof String) {
                specialTopicActivity.tag = Integer.parseInt((String) obj2);
            } else {
                specialTopicActivity.tag = (Integer) obj2;
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }
}
