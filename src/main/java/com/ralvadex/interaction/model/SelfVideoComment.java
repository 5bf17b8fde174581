/*
 * Holds a video id, list position and comment count. Each constructor fills a subset and leaves
 * the rest at 0; for example, new SelfVideoComment(id, 5) sets mCommentNumber to 5 and leaves
 * mVideoPos at 0.
 */
package com.ralvadex.interaction.model;

public class SelfVideoComment {

    public long mVideoId;
    public int mVideoPos;
    public int mCommentNumber;

    public SelfVideoComment(){
    }

    public SelfVideoComment(long videoID){
        mVideoId = videoID;
    }

    public SelfVideoComment(long videoID, int commentNumber){
        mVideoId = videoID;
        mCommentNumber = commentNumber;
    }

    public SelfVideoComment(long videoID, int videoPos, int commentNumber){
        mVideoId = videoID;
        mVideoPos = videoPos;
        mCommentNumber = commentNumber;
    }
}
