package com.ralvadex.search.bean;

import java.util.List;

/**
 * The owner's-guide videos of a serial (card type 42): a row of videos, or the videos in
 * categories.
 */
public class SearchVideoInstruction {
    public String title;
    public int type;
    public int serialId;
    public boolean hasMore;
    public List<Video> videoList;
    public List<VideoListCategory> videoListCategory;

    public static class Video {
        public long videoId;
        public long shortVideoId;
        public String img;
        public String title;
    }

    public static class VideoListCategory {
        public String categoryName;
        public List<Video> videoList;
    }
}
