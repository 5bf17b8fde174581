/*
 * Holds the active users of a forum as a total count, kept as a string, with a list of user
 * records, plus a separate list of admins.
 */
package com.drarono.autoeasy.module.cheyou.model;

import android.support.annotation.Keep;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

@Keep
public class ActiveUserModel {
    public Users users;
    public List<UserMsg> admins;

    @Keep
    public static class Users {
        public String totalnum;
        public List<UserMsg> datas;
    }

}
