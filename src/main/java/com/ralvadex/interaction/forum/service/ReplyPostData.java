package com.ralvadex.interaction.forum.service;

import com.ralvadex.interaction.forum.model.TopicPhotoModel;

import java.util.List;

/**
 * The reply being published in the background: the reply screen fills it in before it starts
 * PublishReplyPostService, which reads it. publishing is true while a reply is on its way, so
 * only one runs at a time; editing tells an edit of reply topicId from a new reply.
 */
public class ReplyPostData {
    private static ReplyPostData instance;

    private List<TopicPhotoModel> photoList;
    private int forumId;
    private String postId;
    private long parentId;
    private String topicId;
    private boolean editing;
    private boolean publishing;

    private ReplyPostData() {
    }

    public static synchronized ReplyPostData getInstance() {
        if (instance == null) {
            instance = new ReplyPostData();
        }
        return instance;
    }

    public List<TopicPhotoModel> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<TopicPhotoModel> photoList) {
        this.photoList = photoList;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }
}
