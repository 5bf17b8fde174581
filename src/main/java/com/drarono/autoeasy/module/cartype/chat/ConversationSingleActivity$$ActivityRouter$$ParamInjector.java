/*
 * Copies three string extras of the launching Intent, the target id, user name and picture, into
 * ConversationSingleActivity's fields of the same names.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ConversationSingleActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        ConversationSingleActivity bindObject = (ConversationSingleActivity) target;
        Bundle bundle = bindObject.getIntent().getExtras();
        // Each key has its own try, so a missing extras Bundle or a non-String value is printed
        // and skipped for that field alone. An absent key just stores null.
        try {
            Object targetId = bundle.get("targetId");
            bindObject.targetId = (java.lang.String) targetId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object targetUserName = bundle.get("targetUserName");
            bindObject.targetUserName = (java.lang.String) targetUserName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object targetUserPic = bundle.get("targetUserPic");
            bindObject.targetUserPic = (java.lang.String) targetUserPic;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
