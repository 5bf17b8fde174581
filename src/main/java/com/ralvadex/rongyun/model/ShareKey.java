package com.ralvadex.rongyun.model;

/**
 * The keys under which content shared into a chat travels (intent extras and the share
 * parameters of the chat pages).
 */
public final class ShareKey {
    public static final String userName = "userName";
    public static final String userAvatarUrl = "userAvatarUrl";
    public static final String contentId = "contentId";
    public static final String contentTitle = "contentTitle";
    public static final String contentImageURLs = "contentImageURLs";
    public static final String contentType = "contentType";
    public static final String contentSummary = "contentSummary";
    public static final String carPrice = "carPrice";
    public static final String videoType = "videoType";
    public static final String videoTime = "videoTime";
    public static final String livingStatus = "livingStatus";
    public static final String visitCount = "visitCount";
    public static final String albumCount = "albumCount";
    public static final String sourceFromType = "sourceFromType";

    private ShareKey() {
    }
}
