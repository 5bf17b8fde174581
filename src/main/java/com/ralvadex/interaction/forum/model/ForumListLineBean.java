package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListLineBean implements Serializable, IForumListModel {

    @Override
    public int getStateType() {
        return 1005;
    }
}
