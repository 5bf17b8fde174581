package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailVerifyFailModel implements IPostDetailModel {

    @Override
    public int getStateType() {
        return 106;
    }
}
