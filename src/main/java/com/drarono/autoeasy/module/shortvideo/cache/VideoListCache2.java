package com.drarono.autoeasy.module.shortvideo.cache;

import com.drarono.autoeasy.module.shortvideo.model.VideoList;

/**
 * Holds the video list a user's video grid last handed to the detail screen.
 */
public class VideoListCache2 {

    private static final VideoListCache2 INSTANCE = new VideoListCache2();

    private VideoList videoList;

    public static VideoListCache2 getInstance() {
        return INSTANCE;
    }

    public void setVideoList(VideoList videoList) {
        this.videoList = videoList;
    }
}
