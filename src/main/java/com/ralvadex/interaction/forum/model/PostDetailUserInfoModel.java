package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailUserInfoModel extends IPostContentModel implements IPostDetailModel {
    public InteractionBaseUser user;
    public int clickConcern;
    public String createTime;
    public int from;
    public int verifyStatus;
    public int postType;

    @Override
    public int getStateType() {
        return 100;
    }
}
