package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyEmptyModel implements IPostDetailModel {
    public int buttonState;

    @Override
    public int getStateType() {
        return 107;
    }
}
