package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * The head of a topic: its name and what sharing it sends.
 */
public class TopicBaseInfoModel implements Serializable {
    public String id;
    public String name;
    public ShareData shareData;
}
