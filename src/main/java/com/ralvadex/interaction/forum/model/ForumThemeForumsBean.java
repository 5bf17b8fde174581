package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ForumThemeForumsBean implements Serializable {
    public String id;
    public String name;
    public int type;
}
