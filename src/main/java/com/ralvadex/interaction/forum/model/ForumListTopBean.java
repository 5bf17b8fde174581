package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.io.Serializable;

public class ForumListTopBean implements Serializable, IForumListModel {
    public PostDetail detail;

    @Override
    public int getStateType() {
        return 1001;
    }
}
