package com.ralvadex.news.model.itemmodel;

import com.ralvadex.news.model.CommentActivity;

/**
 * The related parts of a news detail page, asked for together: the comment activity, the
 * instruction videos and the forums.
 */
public class DetailRelevantData {
    public CommentActivity commentPosition;
    public VideoDetailInstruct videoInstructions;
    public ForumModel forumList;
}
