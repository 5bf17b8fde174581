package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A column of the original-content strip: cover, name and the link it opens.
 */
public class OriginalColumn implements NewsToolsModel, Serializable {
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
