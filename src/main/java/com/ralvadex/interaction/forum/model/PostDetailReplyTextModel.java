package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyTextModel implements IPostDetailModel {
    public String id;
    public int verifyStatus;
    public boolean deleted;
    public boolean digestReply;
    public String message;
    public InteractionBaseUser user;
    public boolean verifyPlayReply;
    public boolean banned;

    @Override
    public int getStateType() {
        return 117;
    }
}
