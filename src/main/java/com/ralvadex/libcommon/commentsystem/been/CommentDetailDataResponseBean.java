package com.ralvadex.libcommon.commentsystem.been;

import java.util.List;

/**
 * A page of the reply list of a comment: the comment itself, its replies and the reply total.
 */
public class CommentDetailDataResponseBean {

    public int total;
    public CommonCommentBean topComment;
    public List<CommonCommentReplyBean> list;
}
