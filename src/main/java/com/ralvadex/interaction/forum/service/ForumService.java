package com.ralvadex.interaction.forum.service;

import com.ralvadex.interaction.forum.model.ActivityPostFirstBean;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;

import java.util.List;

/**
 * The post being published in the background: the post editors fill it in before they start
 * PublishPostService, which reads it. publishing is true while a post is on its way, so only one
 * runs at a time. maxPhotoCount is the picture limit of a post (the forum config can change it);
 * a micro post's draft is saved under its text (getDraftTitle).
 */
public class ForumService {
    private static ForumService instance;

    private int maxPhotoCount = 20;
    private boolean saveDraftEnabled = true;
    private List<TopicPhotoModel> photoList;
    private int forumId;
    private String forumName;
    private String title;
    private String postId;
    private int postType;
    private int tagId;
    private String tagName;
    private ActivityPostFirstBean activityBean;
    private long draftId = -1;
    private boolean publishing;
    private boolean showSortHint = true;
    private String sendData;
    private String contentText;
    private boolean picsLoaded;
    private int from;
    private String draftData;
    private long currentParentId;
    private boolean initialized;

    private ForumService() {
    }

    public static synchronized ForumService getInstance() {
        if (instance == null) {
            instance = new ForumService();
        }
        return instance;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    /**
     * The picture limit from the forum config; values below 1 are ignored.
     */
    public void setImageQuantity(int quantity) {
        if (quantity > 0) {
            maxPhotoCount = quantity;
        }
    }

    public boolean isSaveDraftEnabled() {
        return saveDraftEnabled;
    }

    public String getDraftTitle() {
        return contentText;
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

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public ActivityPostFirstBean getActivityBean() {
        return activityBean;
    }

    public void setActivityBean(ActivityPostFirstBean activityBean) {
        this.activityBean = activityBean;
    }

    public long getDraftId() {
        return draftId;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    public boolean isShowSortHint() {
        return showSortHint;
    }

    public void setShowSortHint(boolean showSortHint) {
        this.showSortHint = showSortHint;
    }

    public void setSendData(String sendData) {
        this.sendData = sendData;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setPicsLoaded(boolean picsLoaded) {
        this.picsLoaded = picsLoaded;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setDraftData(String draftData) {
        this.draftData = draftData;
    }

    public void setCurrentParentId(long currentParentId) {
        this.currentParentId = currentParentId;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
