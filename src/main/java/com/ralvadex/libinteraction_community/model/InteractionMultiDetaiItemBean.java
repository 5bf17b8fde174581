/*
 * Detail-list item that wraps one related post, its position, and whether it ends the list.
 */
package com.ralvadex.libinteraction_community.model;

import com.ralvadex.libcommon.commentsystem.been.CommentBaseBeen;

public class InteractionMultiDetaiItemBean extends CommentBaseBeen {
    public PostDetail mDetail;

    public boolean isLast;

    public int position;
}
