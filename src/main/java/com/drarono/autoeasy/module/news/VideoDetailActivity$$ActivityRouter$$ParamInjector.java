/*
 * Copies the "userid" and "id" string extras into VideoDetailActivity's userId and videoId2. Each
 * key has its own try block, so a missing bundle or a non-string value only prints a trace and
 * leaves that field as it was.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class VideoDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        VideoDetailActivity t = (VideoDetailActivity) target;
        Bundle extras = t.getIntent().getExtras();

        try {
            // An absent key yields null, which the cast accepts, so the field is overwritten with
            // null.
            Object value = extras.get("userid");
            t.userId = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("id");
            t.videoId2 = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
