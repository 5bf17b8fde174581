package com.ralvadex.welfare.model;

/**
 * What a product or subject shares: title, text, image and link.
 */
public class ShareModel {

    public String title;
    public String content;
    public String img;
    public String link;
}
