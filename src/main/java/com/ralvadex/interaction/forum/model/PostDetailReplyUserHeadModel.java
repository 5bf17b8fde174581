package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyUserHeadModel implements IPostDetailModel {
    public boolean itemModel;
    public String replyPosition;
    public String isLandLord;

    @Override
    public int getStateType() {
        return 115;
    }
}
