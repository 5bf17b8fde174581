/*
 * Carries the id of the video whose comment was just posted.
 */
package com.drarono.autoeasy.module.shortvideo.model;

public class VideoCommentPostSuccess {
    public long videoId;

    public VideoCommentPostSuccess(long videoId) {
        this.videoId = videoId;
    }
}
