/*
 * Carries a video list, a list of VideoOperation entries and a separate combined list, together
 * with paging values: the current page, a date-time string, a list type, a topic id and the
 * findStartTime cursor. Because it is Serializable, serializing an instance with non-null lists
 * also serializes their VideoData and VideoOperation elements, which must then be serializable
 * too.
 */
package com.ralvadex.interaction.model;

import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.database.model.VideoOperation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoList implements Serializable {
    /**
     * 视频列表
     */
    private List<VideoData> list;
    /**
     * 运营广告位
     */
    private List<VideoOperation> listVideoOperation;
    /**
     * 混合的列表
     */
    private List<VideoData> listWithOperation;
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 时间戳
     */
    private String dateTime;
    /**
     * 列表类型
     */
    private int listType = 1;
    private int topicId;
    /**
     * The cursor the server hands back for the next page.
     */
    private String findStartTime;

    public String getFindStartTime() {
        return findStartTime;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Leaves every list and string null, and keeps page 1 and list type 1 from the field
     * initializers.
     */
    public VideoList() { }

    /**
     * Builds one VideoData per id, in array order, each flagged with setOnlyId(true) as carrying
     * just its id. For example, {7, 9} gives two items with ids 7 and 9. An empty array gives an
     * empty list, and a null array throws NullPointerException.
     */
    public VideoList(long ids[]) {
        // Sized to the id count, so the loop never grows the list.
        this.list = new ArrayList<>(ids.length);
        for (long id : ids) {
            VideoData videoData = new VideoData();
            videoData.setId(id);
            videoData.setOnlyId(true);
            this.list.add(videoData);
        }
    }

    public List<VideoOperation> getListVideoOperation() {
        return listVideoOperation;
    }

    public void setListVideoOperation(List<VideoOperation> listVideoOperation) {
        this.listVideoOperation = listVideoOperation;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<VideoData> getList() {
        return list;
    }

    public void setList(List<VideoData> list) {
        this.list = list;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<VideoData> getListWithOperation() {
        return listWithOperation;
    }

    public void setListWithOperation(List<VideoData> listWithOperation) {
        this.listWithOperation = listWithOperation;
    }

}
