/*
 * Copies the "feedbackid" extra from the launching intent into FeedBackDetailActivity.feedbackId.
 * A missing bundle or a non-String value throws inside the try, so the error is only printed.
 */
package com.ralvadex.personalcenter.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class FeedBackDetailActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
        FeedBackDetailActivity pointcut = (FeedBackDetailActivity)o;
        Bundle extra = pointcut.getIntent().getExtras();
        try {
            pointcut.feedbackId = (java.lang.String)extra.get("feedbackid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
