/*
 * Header item of a post's detail list, carrying author, text, creation time, an int follow state
 * and two flags. The detail adapter redraws its follow views from this bean on a partial update.
 */
package com.ralvadex.libinteraction_community.model;

import com.ralvadex.libcommon.commentsystem.been.CommentBaseBeen;
import com.drarono.viewmodel.user.model.User;

/**
 * 社区帖子头部数据
 */
public class InteractionCommunityMultiDetailTopBean extends CommentBaseBeen {

    public User user;
    public String content;
    public String createTime;
    public int clickConcern;
    public int veryfyStatus;
    public boolean recommend;
    public boolean digest;

    public InteractionCommunityMultiDetailTopBean() {
    }
}
