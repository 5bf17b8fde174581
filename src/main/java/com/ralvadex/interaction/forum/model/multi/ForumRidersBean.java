package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumRidersBean implements Serializable {
    public int userId;
    public String avatarPath;
    public String userName;
    public String updateTime;
    public String type;
    public String identificationCarInfo;

    /**
     * The activity line shown under a rider: what the rider last did in the forum ("1" a post,
     * "2" a reply, "3" a clock-in).
     */
    public String getAction(String type) {
        if ("1".equals(type)) {
            return "发布了帖子";
        } else if ("2".equals(type)) {
            return "回复了帖子";
        } else if ("3".equals(type)) {
            return "打卡";
        }
        return "";
    }
}
