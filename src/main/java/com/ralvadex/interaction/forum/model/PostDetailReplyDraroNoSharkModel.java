package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyDraroNoSharkModel implements IPostDetailModel {
    public String id;
    public String matchEmoji;

    @Override
    public int getStateType() {
        return 118;
    }
}
