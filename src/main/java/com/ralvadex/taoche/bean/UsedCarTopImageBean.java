package com.ralvadex.taoche.bean;

/** A picture of the used-car home's top banner (shown with the ads) and the page it opens. */
public class UsedCarTopImageBean {
    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
