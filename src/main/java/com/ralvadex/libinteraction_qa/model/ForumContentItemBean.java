package com.ralvadex.libinteraction_qa.model;

import java.util.List;
import com.ralvadex.interactionbase.model.ForumHeader;
import com.ralvadex.interactionbase.model.PostDetail;

/**
 * One related forum shown in a question detail.
 */
public class ForumContentItemBean {
    public int dataSource;
    public ForumHeader forum;
    public List<PostDetail> postVoList;
}
