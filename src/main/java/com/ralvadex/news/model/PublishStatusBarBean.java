package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The status bar of a post being published from the focus tab. state 0 is publishing, 1 published,
 * -1 failed (retry and close are shown).
 */
public class PublishStatusBarBean extends INewsData {
    private String id;
    private int type;
    private String content;
    private List<String> photoList;
    private String videoImgPath;
    private String videoPath;
    private String videoId;
    private int state;
    private int videoWidth;
    private int videoHeight;
    private String errorInfo;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_PUBLISH_STATUS_BAR;
    }

    public String getStatusString() {
        if (state == 1) {
            return "发布成功";
        } else if (state == -1) {
            return "发布失败";
        }
        return "发布中...";
    }

    /**
     * The picture behind the status: the video's cover, else the first photo, else null.
     */
    public String getTypeBg() {
        if (videoImgPath != null && videoImgPath.length() > 0) {
            return videoImgPath;
        }
        if (photoList != null && !photoList.isEmpty()) {
            return photoList.get(0);
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public PublishStatusBarBean setId(String id) {
        this.id = id;
        return this;
    }

    public int getType() {
        return type;
    }

    public PublishStatusBarBean setType(int type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public PublishStatusBarBean setContent(String content) {
        this.content = content;
        return this;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public PublishStatusBarBean setPhotoList(List<String> photoList) {
        this.photoList = photoList;
        return this;
    }

    public String getVideoImgPath() {
        return videoImgPath;
    }

    public PublishStatusBarBean setVideoImgPath(String videoImgPath) {
        this.videoImgPath = videoImgPath;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public PublishStatusBarBean setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public String getVideoId() {
        return videoId;
    }

    public PublishStatusBarBean setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public int getState() {
        return state;
    }

    public PublishStatusBarBean setState(int state) {
        this.state = state;
        return this;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public PublishStatusBarBean setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public PublishStatusBarBean setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public PublishStatusBarBean setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }
}
