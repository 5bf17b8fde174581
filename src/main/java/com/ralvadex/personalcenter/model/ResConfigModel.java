package com.ralvadex.personalcenter.model;

/**
 * One material of app_config common_material (group "allPop"): the popup's picture, the page it
 * shows, and the scheme that a click opens.
 */
public class ResConfigModel {
    public String imgUrl;
    public String contentUrl;
    public String urlSchema;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
