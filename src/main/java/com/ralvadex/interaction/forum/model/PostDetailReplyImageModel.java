package com.ralvadex.interaction.forum.model;

import java.util.ArrayList;

import com.ralvadex.libgallery.imp.ImageInfoImp;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import java.util.List;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyImageModel implements IPostDetailModel {
    public String id;
    public ReplyItemContentList item;
    public InteractionBaseUser user;
    public ArrayList<ImageInfoImp> sourceImageList;
    public int imageIndex;

    @Override
    public int getStateType() {
        return 116;
    }
}
