package com.drarono.autoeasy.module.shortvideo.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of short videos as a list screen hands it to the detail screen: the videos, the page
 * reached and the list's time stamp.
 */
public class VideoList implements Serializable {
    private List<VideoData> list;
    private int currentPage = 1;
    private String dateTime;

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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
