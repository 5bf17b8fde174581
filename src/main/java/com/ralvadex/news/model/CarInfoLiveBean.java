package com.ralvadex.news.model;

/**
 * The car card of a live room: the link it opens and whether it shows (isShow 1).
 */
public class CarInfoLiveBean {
    public String schema;
    public int isShow;
}
