package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailVideoModel implements IPostDetailModel {
    public boolean videoImageUrl;
    public int videoImageHeight;
    public int videoImageWidth;
    public boolean videoUrl;
    public String videoHeight;
    public String videoWidth;
    public String videoDuration;
    public String downloadUrl;
    public boolean isShowWifiHint;

    @Override
    public int getStateType() {
        return 114;
    }
}
