package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * Resource settings of the news home; topAd is the ad in the head bar.
 */
public class NewsResConfig {
    public TopAdBean topAd;

    /**
     * The head bar ad; adType "1" opens the ad page with its image, "3" opens adUrl in a web view.
     */
    public static class TopAdBean implements Serializable {
        public String adType;
        public String adTitle;
        public String adTextColour;
        public String adImageUrl;
        public String adUrl;
    }
}
