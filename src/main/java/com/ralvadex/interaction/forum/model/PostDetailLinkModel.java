package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailLinkModel implements IPostDetailModel {
    public String message;
    public String schema;
    public String link;

    @Override
    public int getStateType() {
        return 122;
    }
}
