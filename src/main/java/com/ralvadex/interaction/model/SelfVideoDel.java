/*
 * Holds the id and list position of a video, both public and 0 until set.
 */
package com.ralvadex.interaction.model;

public class SelfVideoDel {
    //视频ID
    public long mVideoId;
    //视频在列表中的位置
    public int mVideoPos;
}
