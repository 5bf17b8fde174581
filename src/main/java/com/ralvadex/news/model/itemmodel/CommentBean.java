package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.news.model.CommentFullRepliesBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * A comment row of a detail page. commonCommentBean is the comment as the comment system holds
 * it; head 1 or 2 puts the "hot" or "latest comments" heading above the row. productId, newsId,
 * newsTitle and publishTime name the content commented on.
 */
public class CommentBean implements INewDetailData {
    /** View type of the row in the detail list. */
    public static final int VIEW_TYPE = 45;

    public String id;
    public CommonCommentBean commonCommentBean;
    public int head;
    public int userId;
    public UserInfo user;
    public String avatarPath;
    public String content;
    public String createTime;
    public int likeCount;
    public boolean isAgreed;
    public List<CommentFullRepliesBean> commentFullReplies;
    public int productId;
    public String newsId;
    public String newsTitle;
    public String publishTime;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }
}
