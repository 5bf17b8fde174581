package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A link a feed item points to.
 */
public class LinkData implements Serializable {
    public String id;
    public String title;
    public String url;
}
