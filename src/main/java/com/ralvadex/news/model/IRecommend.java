package com.ralvadex.news.model;

/**
 * Key strings and view-type numbers for recommend feed items; each item reports its own type
 * through getViewType.
 */
public interface IRecommend {

    String ACTIVITY = "activity";//活动
    String PUSH = "push";//push广告
    String LIVE = "live";//直播
    String SHORT_VIDEO="shortVideoTopic";//短视频

    String INTERACTION = "interaction";

    int VIEWTYPE_ACTIVTY = 1; //通栏活动
    int VIEWTYPE_PUSH = 2; //push
    int VIEWTYPE_LIVE = 3;//直播
    int VIEWTYPE_SHORTVIDEO = 4;//短视频

    int VIEW_TYPE_INTERACTION= 5;//直播催化剂

    int getViewType();
}
