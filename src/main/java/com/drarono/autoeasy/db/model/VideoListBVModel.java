/*
 * Carries a channel page's banner and recommended-channel list as one entry of the video list.
 * getType returns 2, set apart from the 0 and 1 of VideoHomeModel. The video getters return only
 * empty strings, zero or false, so shared list code can read them without special cases; the real
 * data is in mValuableList.
 */
package com.drarono.autoeasy.db.model;

import com.drarono.autoeasy.module.news.view.itemview.INewsVideoListModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 频道页面的banner&valuable
 */
public class VideoListBVModel implements INewsVideoListModel {
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getVideoid() {
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getCoverimg() {
        return "";
    }

    @Override
    public String getSourcename() {
        return "";
    }

    @Override
    public String getPublishtime() {
        return "";
    }

    @Override
    public String getModifytime() {
        return "";
    }

    @Override
    public String getMp4link() {
        return "";
    }

    @Override
    public String getDuration() {
        return "";
    }

    @Override
    public int getCommentcount() {
        return 0;
    }

    @Override
    public long getTotalvisit() {
        return 0;
    }

    @Override
    public String getWebUrl() {
        return "";
    }

    @Override
    public UserMsg getUser() {
        // Returns null rather than an empty user, so callers that read the user must check for
        // null.
        return null;
    }

    @Override
    public boolean isAd() {
        return false;
    }

    public List<VideoHomeValuable> mValuableList;


}
