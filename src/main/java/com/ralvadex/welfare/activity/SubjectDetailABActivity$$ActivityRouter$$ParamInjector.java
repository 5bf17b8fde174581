/*
 * Copies the intent extras "id", "isDark" and "cover" into the matching SubjectDetailABActivity
 * fields, each in its own try block, so a missing bundle or a value of the wrong type only skips
 * that field.
 */
package com.ralvadex.welfare.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SubjectDetailABActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    public void inject(Object target) {
        SubjectDetailABActivity activity = (SubjectDetailABActivity) target;
        Bundle extra = activity.getIntent().getExtras();
        try {
            // If the intent has no extras, extra is null and each get throws; the catch leaves the
            // field at its default.
            activity.subjectId = (java.lang.String) extra.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.isDark = (java.lang.Boolean) extra.get("isDark");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.cover = (java.lang.String) extra.get("cover");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
