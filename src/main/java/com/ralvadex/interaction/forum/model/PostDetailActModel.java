package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailActModel extends IPostContentModel implements IPostDetailModel {
    public int applyStatus;
    public int applyVerifyStatus;
    public int applyNum;
    public String startTime;
    public String endTime;
    public String regDeadline;
    public String city;
    public String address;
    public int playType;
    public int possibleJoiner;
    public String expenses;
    public int verifyNum;
    public int userId;
    public int forumId;
    public String postId;
    public int verifyStatus;
    public boolean canApply;

    @Override
    public int getStateType() {
        return 109;
    }
}
