package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyUserHeadModel implements IPostDetailModel {
    public PostDetailReplyPostItemModel itemModel;
    public int replyPosition;
    public boolean isLandLord;

    @Override
    public int getStateType() {
        return 115;
    }
}
