/*
 * Models one page of live-stream footprints plus a hasNextPage flag. Each ListBean entry holds
 * plain public fields with no logic: stream addresses, counters, the owning User and a nested
 * ShareDataBean for sharing.
 */
package com.ralvadex.personalcenter.model;

import com.drarono.viewmodel.user.model.User;

import java.util.List;

public class FootPrintsLiveInfo {

    public boolean hasNextPage;
    public List<ListBean> list;

    /**
     * One live-stream entry; its counters and addresses are stored as given, with no checks or
     * conversion.
     */
    public static class ListBean {

        public String begintime;
        public int commentCount;
        public String coverimg;
        public String hdlurl;
        public String hlsurl;
        public boolean isready;
        public int likes;
        public int liveid;
        public int partnerid;
        public String pushurl;
        public String rtmpurl;
        public String schema;
        public ShareDataBean shareData;
        public String shareurl;
        public int status;
        public String summary;
        public String title;
        public int totalvisit;
        public int type;
        public User user;
        public String ykvideoid;
        public int relativetime;

        /**
         * Share content for a live entry: title, text, image and link, plus the applet fields.
         */
        public static class ShareDataBean {

            public int appletid;
            public String appletlink;
            public String content;
            public String img;
            public String link;
            public int newsId;
            public int newsType;
            public String title;
            public int type;
        }
    }
}
