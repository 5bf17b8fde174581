package com.ralvadex.carmodel.bean;

import java.util.List;

public class VideoInstrutionListBean {
    private List<VideoInstrutionListBean.VideoBean> videos;

    public List<VideoInstrutionListBean.VideoBean> getVideos() {
        return videos;
    }

    public static class VideoBean {
        private String videoId;
        private String shortVideoId;
        private String title;
        private String firstPicture;

        public String getTitle() {
            return title;
        }

        public String getFirstPicture() {
            return firstPicture;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getShortVideoId() {
            return shortVideoId;
        }
    }
}
