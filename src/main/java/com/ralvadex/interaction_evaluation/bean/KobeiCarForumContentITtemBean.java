package com.ralvadex.interaction_evaluation.bean;

import java.util.List;
import com.ralvadex.interactionbase.model.ForumHeader;
import com.ralvadex.interactionbase.model.PostDetail;

/**
 * One related forum of an appraisal.
 */
public class KobeiCarForumContentITtemBean {
    public int dataSource;
    public ForumHeader forum;
    public List<PostDetail> postVoList;
}
