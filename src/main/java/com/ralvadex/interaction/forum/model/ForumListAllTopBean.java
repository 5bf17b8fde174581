package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

import java.io.Serializable;

public class ForumListAllTopBean implements Serializable, IForumListModel {
    public List<PostDetail> allTopList;

    @Override
    public int getStateType() {
        return 1002;
    }
}
