/*
 * Copies the "group_id" extra of the launching Intent into GroupChatIntroActivity.groupId. A
 * missing extras Bundle or a non-String value is printed and leaves the field as it was.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class GroupChatIntroActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        GroupChatIntroActivity bindObject = (GroupChatIntroActivity) target;
        Bundle bundle = bindObject.getIntent().getExtras();
        try {
            Object group_id = bundle.get("group_id");
            bindObject.groupId = (java.lang.String) group_id;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
