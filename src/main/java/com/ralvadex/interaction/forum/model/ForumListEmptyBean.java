package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumListEmptyBean implements Serializable {
    public int buttonState;
}
