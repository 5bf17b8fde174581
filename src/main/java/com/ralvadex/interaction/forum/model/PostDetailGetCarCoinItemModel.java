package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailGetCarCoinItemModel implements IPostDetailModel {
    public boolean choiceStrategyUrl;
    public String dailyTagName;
    public String postId;

    @Override
    public int getStateType() {
        return 113;
    }
}
