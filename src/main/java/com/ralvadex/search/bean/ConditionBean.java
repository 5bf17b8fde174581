package com.ralvadex.search.bean;

import com.ralvadex.carmodel.bean.TopicInfoListBean;

import java.util.List;

/**
 * One owner review (koubei) of the series card: its author, car, rating, text, images or video,
 * and its likes, comments and share link.
 */
public class ConditionBean {
    public String id;
    public SearchResultUserBean user;
    public int addTopicCount;
    public String createTime;
    public String fuelValue;
    public String purchasePrice;
    public int carType;
    public String carName;
    public int isDigest;
    public int isRecommand;
    /**
     * Out of 10; shown as stars out of 5.
     */
    public float rating;
    public String metaUrl;
    public String content;
    public List<TopicInfoListBean> tagInfoList;
    public int from;
    /**
     * Comma-separated image urls.
     */
    public String topicImages;
    public int haveVideo;
    public int ding;
    public boolean isDing;
    public int commentCount;
    public String shareUrl;
    public String shareImage;
}
