/*
 * Copies eight intent extras into a VideoDetailLocalActivity: seven strings ("from", "lastmodify",
 * "id", "videoid", "type", "ts", "news_urlschem_tag") and a VideoModel under "video". Each key is
 * cast in its own try block, so one bad value does not stop the rest. A failed key only prints a
 * stack trace and keeps that field's previous value. With no extras bundle at all, every key fails
 * this way.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.ycbaselib.datebase.model.VideoModel;

public class VideoDetailLocalActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        VideoDetailLocalActivity t = (VideoDetailLocalActivity) target;
        Bundle extras = t.getIntent().getExtras();

        try {
            Object value = extras.get("from");
            t.from = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("lastmodify");
            t.lastModify = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("id");
            t.id = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("videoid");
            t.videoId = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("type");
            t.type = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("ts");
            t.ts = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = extras.get("news_urlschem_tag");
            t.urlSchemeTag = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A value that is present but not a VideoModel throws ClassCastException and leaves
            // video unchanged. An absent key sets video to null.
            Object value = extras.get("video");
            t.video = (VideoModel) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
