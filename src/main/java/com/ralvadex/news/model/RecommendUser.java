package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A user recommended to follow, as the news feed shows it.
 */
public class RecommendUser implements Serializable {
    public int uid;
    public String showName;
    public String avatarPath;
    public String desc;
    public int authstatus;
    public int followType;
    public int attentionstatus;
    public boolean isRecommed;
    public int liveType;
    public String liveVideoId;
}
