/*
 * Fills TopicVideoListActivity's topicName and topicId from the launching Intent's extras under
 * "name" and "id". Each field is read in its own try block, so a failure on one still lets the
 * other be set.
 */
package com.ralvadex.shortvideo.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class TopicVideoListActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        TopicVideoListActivity topicVideoListActivity = (TopicVideoListActivity) object;
        Bundle bundle = topicVideoListActivity.getIntent().getExtras();
        try {
            topicVideoListActivity.topicName = (String)bundle.get("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The id may come as a String, e.g. "42" parsed to 42, or as an Integer. A missing id
            // or null extras throws inside the try and leaves topicId unchanged.
            Object object1 = bundle.get("id");
            if (object1 instanceof String) {
                topicVideoListActivity.topicId = Integer.parseInt((String)object1);
            } else {
                topicVideoListActivity.topicId = ((Integer)object1).intValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
