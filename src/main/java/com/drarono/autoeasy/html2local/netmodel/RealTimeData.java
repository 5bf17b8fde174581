package com.drarono.autoeasy.html2local.netmodel;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * Data of an article fetched apart from its body: ads, author, comments, votes and view count.
 */
public class RealTimeData {

    public UserMsg user;

    public List<ADMSG> adsData;

    public CommentData commentData;

    public List<CardVote> voteData;

    public boolean isSubscribe;

    public int viewCount;

    public static final class ADMSG {

        public static final int TYPE_WEB = 1;
        public static final int TYPE_VIEWO = 4;

        /**
         * 1: inside the video, 2: after the video.
         */
        public int index;

        public String title;

        /**
         * Link the ad opens.
         */
        public String filePath;

        public String picCover;

        public String webUrl;

        /**
         * 1: web page, 4: video.
         */
        public int type;

        public String exposureTp;
    }
}
