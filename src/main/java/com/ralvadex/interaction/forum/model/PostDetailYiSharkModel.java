package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailYiSharkModel implements IPostDetailModel {
    public String message;

    @Override
    public int getStateType() {
        return 121;
    }
}
