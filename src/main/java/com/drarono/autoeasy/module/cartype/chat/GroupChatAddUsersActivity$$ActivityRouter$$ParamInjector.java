/*
 * Reads the "group_id" and "is_add_manager" extras of the launching Intent into
 * GroupChatAddUsersActivity. Each read sits in its own try block, so one bad value does not block
 * the other.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class GroupChatAddUsersActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        GroupChatAddUsersActivity bindObject = (GroupChatAddUsersActivity) target;
        Bundle bundle = bindObject.getIntent().getExtras();
        try {
            Object group_id = bundle.get("group_id");
            bindObject.groupId = (java.lang.String) group_id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object is_add_manager = bundle.get("is_add_manager");
            // Accepts the flag as text or as a Boolean. Text goes through Boolean.parseBoolean, so
            // "TRUE" gives true and "yes" gives false; other types fail the cast and are printed.
            if (is_add_manager instanceof String) {
                String value = (String) is_add_manager;
                bindObject.isAddManager = Boolean.parseBoolean(value);
            } else {
                bindObject.isAddManager = (Boolean) is_add_manager;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
