/*
 * Copies string extras from the launch intent into nine fields of an AlbumBigPicActivity, one
 * extra key per field. Each copy sits in its own try block, so a failure on one key only prints a
 * stack trace and leaves that field as it was. The other fields are still filled. If the intent
 * has no extras, bundle is null, every lookup throws, and no field changes.
 */
package com.drarono.autoeasy.module.news;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class AlbumBigPicActivity$$ActivityRouter$$ParamInjector implements ParamInjector {

    @Override
    public void inject(Object target) {
        // target must be an AlbumBigPicActivity. Any other type throws ClassCastException here,
        // outside the try blocks.
        AlbumBigPicActivity activity = (AlbumBigPicActivity) target;
        Bundle bundle = activity.getIntent().getExtras();
        try {
            // A missing key yields null, which casts without error and sets the field to null. A
            // non-String value makes the cast throw, and the field keeps its old value.
            activity.newsId = (String)bundle.get("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The key is spelled "param_commentcouont" and must match what the sender puts in
            // exactly.
            activity.commentCount = (String)bundle.get("param_commentcouont");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.lastModify = (String)bundle.get("param_lastmodify");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.utmCampaign = (String)bundle.get("utm_campaign");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.utmSrc = (String)bundle.get("utm_src");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.isRevise = (String)bundle.get("isrevise");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.newsType = (String)bundle.get("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.selection = (String)bundle.get("param_selection");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.urlSchemeTag = (String)bundle.get("news_urlschem_tag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
