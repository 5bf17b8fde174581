package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

import java.io.Serializable;

public class FormListTopickBean implements Serializable {
    public List<PostDetail> siteTopPostDtoList;
    public List<PostDetail> localTopPostDtoList;
    public List<PostDetail> digestTopPostDtoList;
}
