/*
 * Copies the "forumName" and "forumId" extras from the target activity's launch intent into its
 * public fields. Each read has its own try block, so one failing read does not stop the other.
 */
package com.ralvadex.interaction.forum.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ForumModeratorRuleActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        ForumModeratorRuleActivity activity = (ForumModeratorRuleActivity)target;
        Bundle bundle = activity.getIntent().getExtras();
        // If the extras bundle is null or the value is not a String, the exception is caught and
        // printed, and the field keeps its previous value.
        try {
            activity.forumName = (java.lang.String)bundle.get("forumName");
        } catch(Exception e) {
            e.printStackTrace();
        }
        try {
            activity.forumId = (java.lang.String)bundle.get("forumId");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
