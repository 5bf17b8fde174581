package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentTextModel extends IPostContentModel implements IPostDetailModel {
    public int typeQualityLabel;
    public String message;
    public String postId;
    public int order;
    public int type;

    @Override
    public int getStateType() {
        return 102;
    }
}
