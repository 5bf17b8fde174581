package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailTitleTagInfoModel implements IPostDetailModel {
    public String isAllTop;
    public String isTop;
    public String isHome;
    public String isDaily;
    public int postType;
    public String blastPost;
    public boolean isDigest;
    public String isAssisted;
    public String title;
    public boolean dailyTagName;
    public int verifyStatus;

    @Override
    public int getStateType() {
        return 101;
    }
}
