package com.ralvadex.libcommon.commentsystem.been;

/**
 * A title row of a comment component; the list treats it as part of the comment area.
 */
public class ComponentCommentTitleBean extends CommentBaseBeen {
}
