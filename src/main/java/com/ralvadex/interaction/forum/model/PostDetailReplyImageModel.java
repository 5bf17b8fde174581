package com.ralvadex.interaction.forum.model;

import java.util.List;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyImageModel implements IPostDetailModel {
    public String id;
    public ReplyItemContentList item;
    public String user;
    public String sourceImageList;
    public String imageIndex;

    @Override
    public int getStateType() {
        return 116;
    }
}
