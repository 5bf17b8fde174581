package com.ralvadex.libcommon.commentsystem.been;

import java.util.List;

/**
 * A page of the comment list: the hot comments (page 1 only), the newest comments and the total.
 */
public class CommentDataResponseBean {

    public int commentCount;
    public List<CommonCommentBean> hotList;
    public List<CommonCommentBean> list;

    public int getCommentCount() {
        return commentCount;
    }
}
