/*
 * Copies the forumId, from, digestTagId, digestTagName and forumName extras from the launching
 * intent into the matching public fields of a ForumListActivity. Each field is read in its own try
 * block, so a bad value for one key only prints a stack trace and does not stop the rest.
 */
package com.ralvadex.interaction.forum.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ForumListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        // If getExtras() returns null, every bundle.get below throws and is caught, so all five
        // fields keep their values. An absent key assigns null, and a non-String value fails its
        // cast.
        ForumListActivity t = (ForumListActivity) target;
        Bundle bundle = t.getIntent().getExtras();
        try {
            t.forumId = (String) bundle.get("forumId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.from = (String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.digestTagId = (String) bundle.get("digestTagId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.digestTagName = (String) bundle.get("digestTagName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            t.forumName = (String) bundle.get("forumName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
