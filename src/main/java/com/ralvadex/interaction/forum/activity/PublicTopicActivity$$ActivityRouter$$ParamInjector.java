/*
 * Copies the "serialId" intent extra into PublicTopicActivity.serialId when inject is called; any
 * exception, such as from a null extras bundle, is printed and the field is left unchanged.
 */
package com.ralvadex.interaction.forum.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class PublicTopicActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object object) {
        PublicTopicActivity targetActivity = ((PublicTopicActivity) object);
        Bundle extras = targetActivity.getIntent().getExtras();
        try {
            targetActivity.serialId = (String) extras.get("serialId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
