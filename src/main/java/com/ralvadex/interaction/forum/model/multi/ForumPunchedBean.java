package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumPunchedBean implements Serializable {
    private String avatarpath;
    private String count;
    private String updateTime;
    private int userId;
    private String userName;

    public String getAvatarpath() {
        return avatarpath;
    }

    public String getCount() {
        return count;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
