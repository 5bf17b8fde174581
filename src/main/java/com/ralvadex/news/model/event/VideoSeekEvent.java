package com.ralvadex.news.model.event;

/**
 * Sent when a video detail page closes: the video and the second it reached, so the list can go on playing it.
 */
public class VideoSeekEvent {
    public String videoId;
    public float seek;
    public boolean finish;

    public VideoSeekEvent() {
    }

    public VideoSeekEvent(float seek) {
        this.seek = seek;
    }

    public VideoSeekEvent setSeek(float seek) {
        this.seek = seek;
        return this;
    }

    public VideoSeekEvent setFinish(boolean finish) {
        this.finish = finish;
        return this;
    }

    public VideoSeekEvent setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }
}
