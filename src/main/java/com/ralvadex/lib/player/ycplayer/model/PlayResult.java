package com.ralvadex.lib.player.ycplayer.model;

/**
 * What one playback of a video came to, reported when it stops: the video, its length, where it
 * stopped, how long it was watched (milliseconds) and whether it started by itself.
 */
public class PlayResult {
    private String videoId;
    private long viewlength;
    private long currentPosition;
    private long playLength;
    private boolean autoPlay;

    public PlayResult(String videoId, long viewlength, long currentPosition, long playLength, boolean autoPlay) {
        this.videoId = videoId;
        this.viewlength = viewlength;
        this.currentPosition = currentPosition;
        this.playLength = playLength;
        this.autoPlay = autoPlay;
    }

    public String getVideoId() {
        return videoId;
    }

    /** Length of the video. */
    public long getViewlength() {
        return viewlength;
    }

    /** Where playback stopped. */
    public long getCurrentPosition() {
        return currentPosition;
    }

    /** Where playback stopped, in percent of the video's length. */
    public int getProgress() {
        return viewlength > 0 ? (int) (currentPosition * 100 / viewlength) : 0;
    }

    /** How long the video was watched. */
    public long getPlayLength() {
        return playLength;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
