package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentViewsNumItemModel implements IPostDetailModel {
    public int viewsNum;
    public String forumId;
    public String forumName;
    public String digestTagId;
    public boolean digestTagName;

    @Override
    public int getStateType() {
        return 120;
    }
}
