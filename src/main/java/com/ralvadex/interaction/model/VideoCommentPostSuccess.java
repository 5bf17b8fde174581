/*
 * Pairs a video id with a comment count that stays -1 until assigned.
 */
package com.ralvadex.interaction.model;

public class VideoCommentPostSuccess {
    public long videoId;
    public int comentCount = -1;

    public VideoCommentPostSuccess(long videoId) {
        this.videoId = videoId;
    }
}
