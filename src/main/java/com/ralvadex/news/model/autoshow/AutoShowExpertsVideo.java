package com.ralvadex.news.model.autoshow;

import com.ralvadex.news.model.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The experts' videos block of the auto show.
 */
public class AutoShowExpertsVideo implements Serializable {
    public List<VideoItem> list;

    public static class VideoItem implements IAutoShowData, Serializable {
        public static final int VIEW_TYPE = 17;

        public String id;
        public int type;
        public String title;
        public String cover;
        public String duration;
        public String url;
        public UserInfo user;
        public String crgn;
        public int position;

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }
}
