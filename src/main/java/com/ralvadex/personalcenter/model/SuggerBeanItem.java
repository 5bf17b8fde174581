package com.ralvadex.personalcenter.model;

/**
 * A service entry of the personal centre (title, icon and the link it opens).
 */
public class SuggerBeanItem {
    public String title;
    public String image;
    public String button;
    public String urlschema;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getButton() {
        return button;
    }

    public String getUrlschema() {
        return urlschema;
    }
}
