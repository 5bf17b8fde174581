/*
 * Copies the "id" and "collectionId" intent extras into PointCpActivity's pointId and collectionId
 * fields. A missing key sets that field to null. Each read has its own try, so a null extras
 * Bundle or a non-String value is logged, leaves that field unchanged, and does not stop the other
 * read.
 */
package com.ralvadex.news.activity;

import logging.ErrorLogger;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PointCpActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object arg) {
        PointCpActivity realTarget = (PointCpActivity) arg;
        Bundle extras = realTarget.getIntent().getExtras();
        String name = null;
        //type is String
        try {
            name = "id";
            Object obj_pointId = extras.get(name);
            realTarget.pointId = (java.lang.String) obj_pointId;
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        //type is String
        try {
            name = "collectionId";
            Object obj_collectionId = extras.get(name);
            realTarget.collectionId = (java.lang.String) obj_collectionId;
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
