package com.ralvadex.carmodel.bean;

import java.util.List;

public class VideoInstrutionListBean {
    private List<VideoInstrutionListBean.VideoBean> videos;

    public List<VideoInstrutionListBean.VideoBean> getVideos() {
        return videos;
    }

    public static class VideoBean {
    }
}
