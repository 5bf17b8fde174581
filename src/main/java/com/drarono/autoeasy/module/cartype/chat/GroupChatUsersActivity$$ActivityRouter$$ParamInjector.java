/*
 * Copies the launch extras of a GroupChatUsersActivity into its fields: page type and user count
 * as integers, the creator model, the manager flag and the group id. Each key sits in its own try
 * block. A missing, mistyped or unparsable value only prints a stack trace and leaves that one
 * field as it was, while the other keys are still read.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.os.Bundle;

import com.drarono.router.ParamInjector;
import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;

public class GroupChatUsersActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        GroupChatUsersActivity origin = (GroupChatUsersActivity) target;
        // If the intent has no extras, arguments is null and every get below throws. Each catch
        // swallows its exception, so no field is set.
        Bundle arguments = origin.getIntent().getExtras();
        try {
            Object value = arguments.get("page_type");
            // A number may arrive as a String: "2" parses to 2. A non-numeric string throws
            // NumberFormatException, which is caught.
            if (value instanceof String) {
                origin.pageType = Integer.parseInt((String) value);
            } else {
                origin.pageType = (Integer) value;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        try {
            Object value = arguments.get("user_count");
            if (value instanceof String) {
                origin.userCount = Integer.parseInt((String) value);
            } else {
                origin.userCount = (Integer) value;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        try {
            Object value = arguments.get("creator");
            origin.creator = (GroupChatIntroModel.Creator) value;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        try {
            Object value = arguments.get("is_manager");
            if (value instanceof String) {
                // parseBoolean gives true only for "true" in any letter case; any other string
                // gives false.
                origin.isManager = Boolean.parseBoolean((String) value);
            } else {
                origin.isManager = (Boolean) value;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        try {
            Object value = arguments.get("group_id");
            origin.groupId = (String) value;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
