package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailTitleTagInfoModel extends IPostContentModel implements IPostDetailModel {
    public boolean isAllTop;
    public boolean isTop;
    public boolean isHome;
    public boolean isDaily;
    public int postType;
    public boolean blastPost;
    public boolean isDigest;
    public boolean isAssisted;
    public String title;
    public String dailyTagName;
    public int verifyStatus;

    @Override
    public int getStateType() {
        return 101;
    }
}
