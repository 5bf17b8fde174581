package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * A topic a feed item belongs to (type 12 is a topic shown before the title).
 */
public class TopicListBean implements Serializable {
    public int id;
    public int type;
    public String title;
}
