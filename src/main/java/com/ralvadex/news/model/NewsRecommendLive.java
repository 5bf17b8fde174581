package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * A live recommended when a live ends.
 */
public class NewsRecommendLive implements Serializable {
    public String id;
    public int type;
    public String title;
    public List<String> coverImgs;
    /** 1 not started, 2 living, 3 replay. */
    public int status;
    public String beginTime;
    public int visitCount;
    public UserInfo user;
}
