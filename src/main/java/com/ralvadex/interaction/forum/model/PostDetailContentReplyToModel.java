package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import java.util.List;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentReplyToModel implements IPostDetailModel {
    public PostDetailReplyPostItemModel replyItem;
    public ReplyItemContentList item;
    public InteractionBaseUser user;
    public int floor;
    public String id;
    public boolean replyToUserBanned;

    @Override
    public int getStateType() {
        return 119;
    }
}
