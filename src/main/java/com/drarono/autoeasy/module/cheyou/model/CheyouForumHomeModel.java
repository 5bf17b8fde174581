/*
 * Holds a forum home page: pinned entries, forum details, active users and the post list.
 */
package com.drarono.autoeasy.module.cheyou.model;

import android.support.annotation.Keep;

import com.drarono.autoeasy.model.CheyouForumhomeForum;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.SheQuTop;

import java.util.List;

@Keep
public class CheyouForumHomeModel {
    public List<SheQuTop> pins;
    public CheyouForumhomeForum forum;
    public List<ActiveUser> activeUsers;
    public List<CheyouList> list;

    /**
     * Active user entry with a numeric id and name, nickname and avatar strings.
     */
    public static class ActiveUser {
        public String userName;
        public String nickName;
        public String userAvatar;
        public int userId;
    }
}
