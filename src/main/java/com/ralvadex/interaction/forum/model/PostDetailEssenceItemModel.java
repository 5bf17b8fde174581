package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailEssenceItemModel implements IPostDetailModel {
    public PostDetail postDetail;

    @Override
    public int getStateType() {
        return 111;
    }
}
