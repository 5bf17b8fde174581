/*
 * Holds one recommended channel entry for the video page: icon, name, user, forum, follow state,
 * counts.
 */
package com.drarono.autoeasy.db.model;

import com.drarono.ycbaselib.model.user.UserMsg;

/** 视频频道推荐model*/
public class VideoHomeValuable {
    public String iconurl;
    public String name;
    public UserMsg user;
    public int forumId;
    public String userid;
    public int isfollow;// 是否关注
    public int videoCount;
    public int personid;
}
