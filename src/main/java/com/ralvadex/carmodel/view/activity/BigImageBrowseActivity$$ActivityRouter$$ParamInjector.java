/*
 * Copies seven string extras from the launching Intent into the same-named fields of the
 * BigImageBrowseActivity passed in as an Object. Each key is read in its own try block, so a
 * failed lookup or cast on one key prints a stack trace, leaves that field unchanged and does not
 * stop the other keys.
 */
package com.ralvadex.carmodel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class BigImageBrowseActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object param) {
        // This cast is outside every try block, so an argument of any other type throws
        // ClassCastException to the caller.
        BigImageBrowseActivity t = (BigImageBrowseActivity)param;
        Intent intent = t.getIntent();
        // With no extras, getExtras returns null; every get below then throws, is caught, and all
        // seven fields keep their values.
        Bundle bundle = intent.getExtras();
        try {
            //noinspection unchecked
            t.groupId = (String)bundle.get("groupId");
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            //noinspection unchecked
            t.modelId = (String)bundle.get("modelId");
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            //noinspection unchecked
            t.photoId = (String)bundle.get("photoId");
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            //noinspection unchecked
            t.styleId = (String)bundle.get("styleId");
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            //noinspection unchecked
            t.colorId = (String)bundle.get("colorId");
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            //noinspection unchecked
            t.innerColorId = (String)bundle.get("innerColorId");
        }catch(Exception e) {
            e.printStackTrace();
        }
        try {
            //noinspection unchecked
            t.carName = (String)bundle.get("carName");
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
