package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A button of the publish panel: its title, the scheme it opens and its icon, either a picture URL
 * from the server or, when isDrawable is set, a local drawable.
 */
public class PublishBtnBean implements Serializable {
    public String title;
    public String urlschema;
    public String image;
    public boolean isDrawable;
    public int drawableImg;
}
