package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailYiSharkModel extends IPostContentModel implements IPostDetailModel {
    public String message;

    @Override
    public int getStateType() {
        return 121;
    }
}
