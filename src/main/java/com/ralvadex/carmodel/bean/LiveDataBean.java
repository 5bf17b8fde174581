package com.ralvadex.carmodel.bean;

import java.util.List;

public class LiveDataBean {
    private List<LiveDataBean.SerialLiveBean> serialLiveList;
    private LiveDataBean.VideoBean video;

    public List<LiveDataBean.SerialLiveBean> getSerialLiveList() {
        return serialLiveList;
    }

    public LiveDataBean.VideoBean getVideo() {
        return video;
    }

    public static class SerialLiveBean {
        private String liveId;
        private String liveSchema;
        private String liveShowText;
        private String title;
        private int type;

        public String getLiveId() {
            return liveId;
        }

        public String getLiveSchema() {
            return liveSchema;
        }

        public String getLiveShowText() {
            return liveShowText;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

    public static class VideoBean {
        private String duration;
        private String schema;
        private String videoId;

        public String getDuration() {
            return duration;
        }

        public String getSchema() {
            return schema;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
