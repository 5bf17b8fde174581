/*
 * Copies the launching intent's "name" and "id" extras into the target activity's topicName and
 * topicId fields.
 */
package com.ralvadex.interaction.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TopicVideoListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
        TopicVideoListActivity target = (TopicVideoListActivity) o;
        Bundle bundle = target.getIntent().getExtras();
        // Each field is read in its own try, so a null bundle or a bad value leaves that field
        // unchanged.
        try {
            target.topicName = (String) bundle.get("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object value = bundle.get("id");
            // The id may arrive as a decimal String or as a boxed int.
            if (value instanceof String) {
                target.topicId = Integer.parseInt((String) value);
            } else {
                target.topicId = (int) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
