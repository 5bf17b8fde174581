package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic page: its head (title, picture, text), what sharing it sends, and its articles in groups.
 */
public class TopicDetailModel implements Serializable {
    public String title;
    public String img;
    public String content;
    public ShareData shareData;
    public List<GroupNews> list;

    public static class GroupNews implements Serializable {
        public String columnName;
        public List<News> list;
    }
}
