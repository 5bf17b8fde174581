package com.ralvadex.libcommon.commentsystem.comment.listener;

import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.DetailNewComment;

import java.util.List;

/**
 * Told when the reply page of a comment closes after replies were written or deleted there:
 * the comment, its id, the new replies, its position in the list and the number deleted.
 */
public interface OnNewCommentListener {

    void onNewComment(CommonCommentBean commonCommentBean, String content, List<DetailNewComment> detailNewComment,
                      int position, int size);
}
