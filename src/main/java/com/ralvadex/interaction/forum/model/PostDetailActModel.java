package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailActModel implements IPostDetailModel {
    public int applyStatus;
    public int applyVerifyStatus;
    public int applyNum;
    public String startTime;
    public String endTime;
    public boolean regDeadline;
    public String city;
    public String address;
    public int playType;
    public int possibleJoiner;
    public boolean expenses;
    public int verifyNum;
    public String userId;
    public String forumId;
    public String postId;
    public int verifyStatus;
    public String canApply;

    @Override
    public int getStateType() {
        return 109;
    }
}
