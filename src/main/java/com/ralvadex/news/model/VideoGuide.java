package com.ralvadex.news.model;

import java.util.List;

/**
 * A group of guide videos of a car serial; type is 1 for instruction and 3 for standard videos.
 */
public class VideoGuide {
    public int type;
    public String serialId;
    public List<VideoGuideBean> videos;

    /**
     * One guide video.
     */
    public static class VideoGuideBean {
        public long videoId;
        public String shortVideoId;
        public String title;
        public String picture;
        public String firstPicture;
    }
}
