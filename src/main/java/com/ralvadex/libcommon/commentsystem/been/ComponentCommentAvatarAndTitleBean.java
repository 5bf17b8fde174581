package com.ralvadex.libcommon.commentsystem.been;

/**
 * The row that invites a comment: the user's avatar and the comment count.
 */
public class ComponentCommentAvatarAndTitleBean extends CommentBaseBeen {

    public String avatarpath;
    public int comments;
    public int theme;
}
