package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostContentModel;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailVideoModel extends IPostContentModel implements IPostDetailModel {
    public String videoImageUrl;
    public int videoImageHeight;
    public int videoImageWidth;
    public String videoUrl;
    public int videoHeight;
    public int videoWidth;
    public int videoDuration;
    public String downloadUrl;
    public boolean isShowWifiHint;

    @Override
    public int getStateType() {
        return 114;
    }
}
