package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumSearchBean implements Serializable {
    private String id;
    private String forumName;

    public String getId() {
        return id;
    }

    public String getForumName() {
        return forumName;
    }
}
