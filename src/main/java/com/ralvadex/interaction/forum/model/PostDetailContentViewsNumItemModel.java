package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentViewsNumItemModel extends IPostContentModel implements IPostDetailModel {
    public int viewsNum;
    public int forumId;
    public String forumName;
    public String digestTagId;
    public String digestTagName;

    @Override
    public int getStateType() {
        return 120;
    }
}
