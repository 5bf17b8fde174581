package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailEssenceTitleModel extends IPostContentModel implements IPostDetailModel {

    @Override
    public int getStateType() {
        return 110;
    }
}
