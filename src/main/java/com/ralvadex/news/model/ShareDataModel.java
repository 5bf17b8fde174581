package com.ralvadex.news.model;

/**
 * The server's answer to a share-image request: the address of the picture to share.
 */
public class ShareDataModel {
    public String shareUrl;
}
