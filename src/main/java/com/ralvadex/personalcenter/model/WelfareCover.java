package com.ralvadex.personalcenter.model;

/**
 * The welfare page's cover banner (material group "bannerImage2"): its picture, title and link.
 */
public class WelfareCover {
    public String image;
    public String title;
    public String url;
}
