/*
 * Video id, list position and total comment count. Each constructor fills a leading part of these
 * and leaves the rest at 0.
 */
package com.ralvadex.interaction.model;

public class RecommentSuccessData {

    public RecommentSuccessData() {
    }

    public RecommentSuccessData(long videoId) {
        mVideoId = videoId;
    }

    public RecommentSuccessData(long videoId, int videoPos, int commentCount) {
        mVideoId = videoId;
        mVideoPos = videoPos;
        mCommentCount = commentCount;
    }

    public long mVideoId;//视频ID
    public int mVideoPos;//视频在列表中的位置
    public int mCommentCount;//视频总评论数
}
