/*
 * Pairs a user with a flag saying whether that user is being added.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

public class GroupChatAddUserModel {
    public boolean isAdd;
    public UserMsg user;
}
