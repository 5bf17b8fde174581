package com.ralvadex.carmodel.bean.summarize;

public class SummarizeIsShowCoupon {
    private String btText;
    private String imageUrl;
    private int sendable;
    private String url;

    public String getBtText() {
        return btText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSendable() {
        return sendable;
    }

    public String getUrl() {
        return url;
    }
}
