package com.ralvadex.libinteraction_qa.model;

import java.util.List;
import com.ralvadex.interactionbase.model.ForumHeader;
import com.ralvadex.interactionbase.model.PostDetail;

/**
 * A related forum with its posts.
 */
public class ForumBean {
    public ForumHeader forum;
    public List<PostDetail> postVoList;
}
