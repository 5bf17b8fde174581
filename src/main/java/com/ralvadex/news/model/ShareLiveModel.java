package com.ralvadex.news.model;

/**
 * The share picture of a live.
 */
public class ShareLiveModel {
    public String shareUrl;
}
