/*
 * Copies the "serialId" intent extra into the activity's mSerialId field when inject is called
 * with that activity.
 */
package com.ralvadex.interaction.forum.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PublicPostActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object activity) {
        PublicPostActivity target = (PublicPostActivity) activity;
        Bundle extras = target.getIntent().getExtras();
        try {
            // Any exception here, including a missing extras bundle, is printed and leaves
            // mSerialId unchanged.
            target.mSerialId =  (java.lang.String) extras.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
