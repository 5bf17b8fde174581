/*
 * Fills four fields of a BaseBigImagesActivity from its intent extras. Each field is set in its
 * own try block, so one missing or mistyped value does not stop the others.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

import java.util.HashMap;

public class BaseBigImagesActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        BaseBigImagesActivity activity = (BaseBigImagesActivity) target;
        Bundle bundle = activity.getIntent().getExtras();
        try {
            // The selection may arrive as text or as a number. For example, "3" is parsed to 3,
            // and an Integer 3 is unboxed. A missing key gives null, the unboxing throws, and
            // initialIndex keeps its earlier value.
            Object obj = bundle.get("param_selection");
            if (obj instanceof String) {
                activity.initialIndex = Integer.parseInt((String)obj);
            } else {
                activity.initialIndex = (Integer)obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.from = (String)bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.newsUrlSchemeTag = (String)bundle.get("news_urlschem_tag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Raw cast: the map's key and value types are not checked here.
            activity.recommendParams = (HashMap)bundle.get("param_recommend");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
