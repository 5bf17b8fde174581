package com.ralvadex.personalcenter.model;

/**
 * One operation banner of the welfare page (material group "bannerImage1"): its picture, title and link.
 */
public class WelfareItem {
    public String image;
    public String title;
    public String url;
}
