package com.ralvadex.libcommon.commentsystem.been;

/**
 * The title row of a section of the comment list ("热门评论", "最新评论"), which may carry the
 * banner of a comment activity.
 */
public class CommentTitleBean extends CommentBaseBeen {

    public String title;
    public int theme;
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

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
