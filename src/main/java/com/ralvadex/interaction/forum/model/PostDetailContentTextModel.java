package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentTextModel implements IPostDetailModel {
    public int typeQualityLabel;
    public boolean message;
    public String postId;
    public String order;
    public String type;

    @Override
    public int getStateType() {
        return 102;
    }
}
