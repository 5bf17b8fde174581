package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A reason the user can give for not liking a feed item.
 */
public class DislikeBean implements Serializable {
    public int id;
    public String name;
}
