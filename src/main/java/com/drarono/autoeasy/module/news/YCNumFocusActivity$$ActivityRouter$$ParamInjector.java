/*
 * Copies the "from" extra into YCNumFocusActivity.from. A missing bundle or a non-string value
 * prints a stack trace and leaves the field unchanged, while an absent key sets it to null.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class YCNumFocusActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        YCNumFocusActivity t = (YCNumFocusActivity) target;
        Bundle extras = t.getIntent().getExtras();

        try {
            Object value = extras.get("from");
            t.from = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
