package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListEmptyBean implements Serializable, IForumListModel {
    public int buttonState;

    @Override
    public int getStateType() {
        return 1004;
    }
}
