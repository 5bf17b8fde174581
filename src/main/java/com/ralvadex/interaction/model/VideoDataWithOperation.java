/*
 * Holds three lists behind plain getters and setters: VideoData items, VideoOperation entries, and
 * a second VideoData list meant for the combined sequence. Nothing here builds or merges them.
 * Whoever calls setListWithOperation decides its contents. The getters return the stored
 * references, so callers share and can modify the same list objects. Every field is null until
 * set.
 */
package com.ralvadex.interaction.model;

import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.database.model.VideoOperation;

import java.util.List;

public class VideoDataWithOperation {
    /**
     * 视频list
     */
    private List<VideoData> list;
    /**
     * 广告位list
     */
    private List<VideoOperation> videoHomeStream;
    /**
     * 视频列表+广告位list
     */
    private List<VideoData> listWithOperation;


    public List<VideoData> getList() {
        return list;
    }

    public void setList(List<VideoData> list) {
        this.list = list;
    }

    public List<VideoOperation> getVideoHomeStream() {
        return videoHomeStream;
    }

    public void setVideoHomeStream(List<VideoOperation> videoHomeStream) {
        this.videoHomeStream = videoHomeStream;
    }

    public List<VideoData> getListWithOperation() {
        return listWithOperation;
    }

    public void setListWithOperation(List<VideoData> listWithOperation) {
        this.listWithOperation = listWithOperation;
    }
}
