/*
 * Video detail data: publish info, share data, related cars, content blocks, the author, and a
 * nested VideoData with playback links, counters and tags.
 */
package com.ralvadex.news.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * Function：视频实体类
 */
public class Video {

    public String publishTime;
    public String src;
    public ShareModel shareData;

    public List<NetRelativeCar> carserialData;

    /**
     * An inner, non-static class, so each Content instance holds a reference to an enclosing
     * Video; the same applies to VideoData and VideoTag.
     */
    public class Content {
        public int type;
        public String content;
    }

    public List<Content> content;

    public int newsId;
    public boolean isTuijian;
    public String lastModify;
    public String title;

    public VideoData videoData;

    public UserMsg user;

    public int newstype;

    /**
     * 0:选择取消征集以后的视频
     */
    public int subsnewsid;

    public class VideoData {
        public String ykVideoId;
        public int videoType;
        public String duration;
        public int commentcount;
        public String coverimg;
        public int totalvisit;
        public String mp4link;
        public String imageLink;

        public List<VideoTag> tagsJson;

        public class VideoTag {
            public String Name;
            public int Id;
        }
    }

    /**
     * 图集来源
     */
    public int pid;
}
