package com.ralvadex.interaction_evaluation.bean;

import java.util.List;
import com.ralvadex.interactionbase.model.ForumHeader;
import com.ralvadex.interactionbase.model.PostDetail;

/**
 * A related forum with its posts.
 */
public class KobeiCarForumBean {
    public ForumHeader forum;
    public List<PostDetail> postVoList;
}
