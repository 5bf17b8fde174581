package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListEmptyBean implements IForumListModel {
    public int buttonState;
}
