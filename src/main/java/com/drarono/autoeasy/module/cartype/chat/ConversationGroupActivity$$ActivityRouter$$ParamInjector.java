/*
 * Copies the "id" and "from" string extras of the launching Intent into
 * ConversationGroupActivity's fields. Each key has its own try block, so a missing extras Bundle
 * or a non-String value is printed and leaves only that field unchanged.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class ConversationGroupActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        ConversationGroupActivity bindObject = (ConversationGroupActivity) target;
        Bundle bundle = bindObject.getIntent().getExtras();
        try {
            Object id = bundle.get("id");
            bindObject.id = (java.lang.String) id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object from = bundle.get("from");
            bindObject.from = (java.lang.String) from;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
