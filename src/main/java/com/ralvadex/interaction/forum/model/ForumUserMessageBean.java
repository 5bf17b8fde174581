package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumUserMessageBean implements Serializable {
    public int allowVerify;
    public int verifyStatus;
    public String forumId;
    public String postId;
    public String peopleNum;
    public boolean remark;
    public boolean qq;
    public boolean phone;
    public boolean realName;
    public String userId;
    public InteractionBaseUser user;
    public boolean applyTime;
    public int allowUpdate;
    public String id;
    public String userName;
}
