package com.ralvadex.carmodel.bean;

import com.drarono.viewmodel.user.model.User;

import java.util.List;

/**
 * A 4K/5G live broadcast: its status (upcoming, live, replay), viewers, start time and host.
 */
public class Live5gListBean {
    private String id;
    private String title;
    private int status;
    private int visitCount;
    private String beginTime;
    private List<String> coverImgs;
    private User user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public List<String> getCoverImgs() {
        return coverImgs;
    }

    public User getUser() {
        return user;
    }
}
