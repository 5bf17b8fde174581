package com.drarono.autoeasy.model;

/**
 * 类描述：点赞相关comet
 */
public class CommentCount {
    /**
     * One field is used for both kinds of count.
     */
    public int count;// commentCount likeCount
}
