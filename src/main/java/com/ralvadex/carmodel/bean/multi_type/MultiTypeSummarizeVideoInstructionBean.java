package com.ralvadex.carmodel.bean.multi_type;

import java.util.List;

/**
 * The video manual row of the summary page; filled from VideoInstrutionListBean by a Gson round
 * trip, so its fields carry the same JSON names.
 */
public class MultiTypeSummarizeVideoInstructionBean {
    private String serialId;
    private List<VideosBean> videos;

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean {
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
