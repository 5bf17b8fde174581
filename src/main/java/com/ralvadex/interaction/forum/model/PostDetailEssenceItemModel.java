package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.PostDetail;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailEssenceItemModel extends IPostContentModel implements IPostDetailModel {
    public PostDetail postDetail;

    @Override
    public int getStateType() {
        return 111;
    }
}
