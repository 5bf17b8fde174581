package com.ralvadex.interaction.forum.model;

import java.util.List;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentImageModel implements IPostDetailModel {
    public boolean path;
    public int width;
    public int height;
    public String note;
    public String type;
    public String order;
    public String picPos;
    public String postId;
    public String imageList;

    @Override
    public int getStateType() {
        return 103;
    }
}
