package com.ralvadex.interaction.forum.model;

import java.util.ArrayList;

import com.ralvadex.interactionbase.model.AttachmentPhoto;

import java.util.List;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailContentMicroPicModel implements IPostDetailModel {
    public ArrayList<AttachmentPhoto> imageList;
    public int imageCount;

    @Override
    public int getStateType() {
        return 104;
    }
}
