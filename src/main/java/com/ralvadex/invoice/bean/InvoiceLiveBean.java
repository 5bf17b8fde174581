package com.ralvadex.invoice.bean;

import com.drarono.viewmodel.user.model.User;

import java.util.List;

/**
 * A live show: its covers, its state, how many watch it, when it starts and who hosts it.
 */
public class InvoiceLiveBean {
    private String id;
    private List<String> coverImgs;
    private int status;
    private int visitCount;
    private String beginTime;
    private User user;

    public String getId() {
        return id;
    }

    public List<String> getCoverImgs() {
        return coverImgs;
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

    public User getUser() {
        return user;
    }
}
