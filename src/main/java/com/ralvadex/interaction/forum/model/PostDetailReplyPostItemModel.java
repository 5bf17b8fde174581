package com.ralvadex.interaction.forum.model;

import java.util.ArrayList;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import java.util.List;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyPostItemModel implements IPostDetailModel {
    public String id;
    public boolean canDelPost;
    public boolean canCloseUser;
    public boolean canModifyReply;
    public boolean canModifySelfReply;
    public InteractionBaseUser user;
    public int verifyStatus;
    public boolean deleted;
    public boolean digestReply;
    public boolean verifyPlayReply;
    public boolean banned;
    public boolean bannedAll;
    public ArrayList<ReplyItemContentList> contentList;
    public PostDetailReplyPostItemModel replyTo;
    public int floor;
    public String createTime;
    public boolean liked;
    public int likeNum;
    public String guid;
    public String message;
    public int forumId;

    @Override
    public int getStateType() {
        return 125;
    }
}
