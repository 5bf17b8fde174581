package com.ralvadex.news.model;

/**
 * An entry of the home page's icon row (title, icon, marker and the link it opens).
 */
public class TangDouBean {
    public String title;
    public String image;
    public String marker;
    public String urlschema;
    public String button;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getMarker() {
        return marker;
    }

    public String getUrlschema() {
        return urlschema;
    }

    public String getButton() {
        return button;
    }
}
