package com.ralvadex.libcommon.commentsystem.been;

/**
 * The row shown when there are no comments yet; it may carry the banner of a comment activity.
 */
public class ComponentCommentEmptyBean extends CommentBaseBeen {

    public String activityTitle;
    public String activityContent;
    public String activityImageUrl;
    public String activityOperName;
    public String contentId;
    public String productId;
    /**
     * The row's position, written when the list is searched for it.
     */
    public int pos;
}
