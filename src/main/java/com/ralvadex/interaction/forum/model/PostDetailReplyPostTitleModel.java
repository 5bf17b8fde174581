package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyPostTitleModel implements IPostDetailModel {

    @Override
    public int getStateType() {
        return 105;
    }
}
