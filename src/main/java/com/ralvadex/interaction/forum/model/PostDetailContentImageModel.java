package com.ralvadex.interaction.forum.model;

import java.util.ArrayList;

import com.ralvadex.libgallery.imp.ImageInfoImp;

import com.ralvadex.interactionbase.model.IPostContentModel;

import java.util.List;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentImageModel extends IPostContentModel implements IPostDetailModel {
    public String path;
    public int width;
    public int height;
    public String note;
    public int type;
    public int order;
    public int picPos;
    public String postId;
    public ArrayList<ImageInfoImp> imageList;

    @Override
    public int getStateType() {
        return 103;
    }
}
