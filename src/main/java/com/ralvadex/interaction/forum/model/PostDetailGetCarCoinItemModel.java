package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailGetCarCoinItemModel extends IPostContentModel implements IPostDetailModel {
    public String choiceStrategyUrl;
    public String dailyTagName;
    public String postId;

    @Override
    public int getStateType() {
        return 113;
    }
}
