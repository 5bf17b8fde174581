package com.ralvadex.interaction.forum.model;

import com.ralvadex.interaction.forum.model.multi.ForumSearchBean;
import java.util.List;
import java.io.Serializable;

public class ForumSearchResponseBean implements Serializable {
    private List<ForumSearchBean> forumList;

    public List<ForumSearchBean> getForumList() {
        return forumList;
    }
}
