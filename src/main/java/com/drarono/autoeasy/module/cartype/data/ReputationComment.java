/*
 * Serializable comment item that can sit in a ListItem list. It holds the comment itself, an
 * optional quoted comment with the same shape, and whether the user has agreed with it.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.tool.ListItem;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

/**
 * Serializing this class also serializes postView and quotoPostView, so PostInfo and PostView must
 * stay Serializable. A non-null UserMsg must be Serializable too.
 */
public class ReputationComment implements ListItem, Serializable {

    public static class PostInfo implements Serializable {
        public String createTime;
        public String title;
        public String content;
        public int userId;
        public String topicId;
        public String id;
        public int likeCount;
        public String updateTime;
        public int strtus;
        public int dataFrom;
        public String unionKey;
    }

    public static class PostView implements Serializable {
        public PostInfo postInfo;
        public UserMsg user;
    }

    public PostView postView;
    /**
     * Same type as postView, holding the quoted comment, and it may be null.
     */
    public PostView quotoPostView;
    public boolean hasAgreed;

    /**
     * Always returns 0, so every comment reports the same list type.
     */
    @Override
    public int getListType() {
        return 0;
    }


}
