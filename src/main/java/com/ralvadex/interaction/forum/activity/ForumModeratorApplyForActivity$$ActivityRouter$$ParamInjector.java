/*
 * Copies the forumName, forumId, realName and telephone extras from the target activity's launch
 * intent into its fields. Each read has its own try, so a failing read leaves that field unchanged
 * and the other fields are still set.
 */
package com.ralvadex.interaction.forum.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ForumModeratorApplyForActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        ForumModeratorApplyForActivity ds = (ForumModeratorApplyForActivity) target;
        // If the intent has no extras, bundle is null, so each get throws; the exception is caught
        // and logged, and every field keeps its value.
        Bundle bundle = ds.getIntent().getExtras();
        try {
            ds.forumName = (String) bundle.get("forumName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ds.forumId = (String) bundle.get("forumId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ds.realName = (String) bundle.get("realName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ds.telephone = (String) bundle.get("telephone");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
