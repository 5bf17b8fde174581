package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A tool entry of the city tab (and of a topic card): icon, title and the link it opens.
 */
public class ItemModel implements NewsToolsModel, Serializable {
    public String id;
    public String title;
    public String image;
    public String url;

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
