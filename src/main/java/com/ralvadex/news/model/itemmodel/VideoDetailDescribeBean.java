package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.VideoSummaryModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The title block of a video detail page (view type 7): title, description, publish time, play
 * count, the author with the viewer's follow state, co-authors and recommended users to follow.
 * mIsCache marks data shown from the cache; mDataType 1 is the block built from the video alone,
 * before its counters are loaded. The co-authors are users (mAuthorList).
 */
public class VideoDetailDescribeBean implements INewDetailData {
    public String title;
    public String publishTime;
    public List<VideoSummaryModel> summarys;
    public UserInfo userInfo;
    public int totalVisit;
    public boolean isFollowed;
    public int followStatus;
    public boolean isFocusing;
    public List<UserInfo> mAuthorList;
    public List<FocusListModel.UserModel> userList;
    public boolean mIsCache;
    public int mDataType;

    public VideoDetailDescribeBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoDetailDescribeBean setPublishTime(String publishTime) {
        this.publishTime = publishTime;
        return this;
    }

    public VideoDetailDescribeBean setSummarys(List<VideoSummaryModel> summarys) {
        this.summarys = summarys;
        return this;
    }

    public VideoDetailDescribeBean setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public VideoDetailDescribeBean setTotalVisit(int totalVisit) {
        this.totalVisit = totalVisit;
        return this;
    }

    public VideoDetailDescribeBean setFollowed(boolean followed) {
        this.isFollowed = followed;
        return this;
    }

    public VideoDetailDescribeBean setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        return this;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }

}
