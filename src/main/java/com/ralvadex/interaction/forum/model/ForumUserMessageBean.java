package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import java.io.Serializable;

public class ForumUserMessageBean implements Serializable, IForumUserMessageModel {
    public int allowVerify;
    public int verifyStatus;
    public long forumId;
    public long postId;
    public int peopleNum;
    public String remark;
    public String qq;
    public String phone;
    public String realName;
    public Long userId;
    public InteractionBaseUser user;
    public String applyTime;
    public int allowUpdate;
    public long id;
    public String userName;

    @Override
    public int getStateType() {
        return 0;
    }
}
