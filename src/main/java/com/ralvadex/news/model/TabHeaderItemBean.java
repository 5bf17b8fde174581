package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A picture entry of a tab's header strip.
 */
public class TabHeaderItemBean implements Serializable {
    public String imageUrl;
}
