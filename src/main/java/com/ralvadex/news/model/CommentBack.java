/*
 * Extends NRI with one int id that stays 0 until set.
 */
package com.ralvadex.news.model;

import com.drarono.ycbaselib.model.network.NRI;

public class CommentBack extends NRI {
    /**
     * 回复的评论id。 回复成功返回commentId
     */
    public int commentId;
}
