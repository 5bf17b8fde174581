/*
 * Models one video comment, mostly as public fields, with a private reply list from which a single
 * reply's user name, text and user id are picked. getSize supplies the reply count and caches the
 * list size on first use. shownReply turns that count into the index of the reply to show. Each
 * reply accessor checks hasReplay first, so shownReply only runs on a non-empty list.
 */
package com.ralvadex.interaction.model;

import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

/**
 * 视频评论
 */
public class VideoComment {
    public int likeCount;
    public String content;// 评论内容
    public int userId;
    public boolean isAgreed;
    public String showName;
    public String appSource;
    public int weight;  // 权重
    public String avatarPath; //用户头像
    public String createTime; //评论创建时间
    public String idCode; // 标识
    public String uuid;
    public String id;
    public String introUrl;
    public String floor;
    /**
     * Starts at 0 and is written only by getSize, which stores the reply list's size the first
     * time it sees a non-empty list.
     */
    private int commentSize;
    /**
     * 回复
     */
    private List<CommentReplay> commentFullReplies;


    /**
     * Returns the cached count once set; otherwise caches and returns the list size, or returns 0
     * for a null or empty list. Example: given 3 replies, a fresh comment returns 3 and keeps
     * returning 3 even if the list is later replaced.
     */
    public int getSize() {
        if (commentSize == 0 && !CollectionUtils.isEmpty(commentFullReplies)) {
            commentSize = commentFullReplies.size();
            return commentFullReplies.size();
        } else {
            return commentSize;
        }
    }

    /**
     * 是否有回复
     */
    public boolean hasReplay() {
        return !CollectionUtils.isEmpty(commentFullReplies);
    }

    /**
     * Takes the reply at index getSize() - 1, or the last one in the list when the count exceeds it.
     * Returns null when there are no replies.
     */
    public String getReplayUserName() {
        if (hasReplay()) {
            return shownReply().getUsername();
        }
        return null;
    }

    public String getReplayContent() {
        if (hasReplay()) {
            return shownReply().getContent();
        }
        return null;
    }

    /**
     * Returns 0 when there is no reply, since an int cannot be null.
     */
    public int getReplayUserId() {
        if (hasReplay()) {
            return shownReply().getUserId();
        }
        return 0;
    }

    /**
     * Callers must check hasReplay first. With replies present, getSize is at least 1, so the
     * index is never negative. Example: a cached count of 4 with a list of 2 gives min(4, 2) - 1 =
     * 1, the last reply.
     */
    private CommentReplay shownReply() {
        return commentFullReplies.get(Math.min(getSize(), commentFullReplies.size()) - 1);
    }

    public void setCommentFullReplies(List<CommentReplay> commentFullReplies) {
        this.commentFullReplies = commentFullReplies;
    }

    public static class CommentReplay {
        private long Id;
        private String uuId;
        private int UserId;
        private String Username;
        private String Content;
        private String CreateTime;
        private int likeCount;

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUsername() {
            return Username;
        }

        public void setUsername(String username) {
            Username = username;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }
    }
}
