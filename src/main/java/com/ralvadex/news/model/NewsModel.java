package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of a news feed: its news and the programs the user subscribed to.
 */
public class NewsModel {
    public List<News> news;

    /**
     * A subscribed program; updateStatus 1 marks a program with new content.
     */
    public static class SubscribePrograms {
        public int id;
        public String name;
        public String cover;
        public int itemCount;
        public int updateStatus;
    }
}
