package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's own lives (my lives / footprint): each with its stream, counters and what sharing it sends.
 */
public class MyLiveModel implements Serializable {
    private List<VideosBean> videos;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean implements Serializable {
        private int liveid;
        private String title;
        private int status;
        private String pushurl;
        private long begintime;
        private int totalvisit;
        private int likes;
        private int relativetime;
        /** 1: vertical stream. */
        private int screenType;
        private ShareDataBean shareData;

        public int getLiveid() {
            return liveid;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getPushurl() {
            return pushurl;
        }

        public long getBegintime() {
            return begintime;
        }

        public int getTotalvisit() {
            return totalvisit;
        }

        public int getLikes() {
            return likes;
        }

        public int getRelativetime() {
            return relativetime;
        }

        public int getScreenType() {
            return screenType;
        }

        public ShareDataBean getShareData() {
            return shareData;
        }
    }

    public static class ShareDataBean implements Serializable {
        private int newsId;
        private String title;
        private String content;
        private String img;
        private String link;

        public int getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }
}
