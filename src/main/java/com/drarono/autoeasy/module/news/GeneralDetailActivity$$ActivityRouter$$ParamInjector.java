/*
 * Fills GeneralDetailActivity's tagType from the launching Intent's "tagtype" extra. Any failure,
 * such as missing extras or a non-String value, is printed and leaves tagType unchanged.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class GeneralDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override public void inject(Object target) {
        GeneralDetailActivity activity = (GeneralDetailActivity)target;

        Bundle bundle = activity.getIntent().getExtras();
        try {
            activity.tagType = (String)bundle.get("tagtype");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
