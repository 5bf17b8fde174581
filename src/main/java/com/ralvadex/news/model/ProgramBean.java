package com.ralvadex.news.model;

import java.util.List;

/**
 * A program (a series of videos) shown under a news or video page, with its episodes.
 */
public class ProgramBean {
    public String id;
    public boolean programSubscribed;
    public List<ItemsBean> items;

    /**
     * An episode of the program.
     */
    public static class ItemsBean {
        public String entityId;
        public int entityType;
        public String title;
        public int itemNum;
        public List<String> cover;
        public String videoId;
    }
}
