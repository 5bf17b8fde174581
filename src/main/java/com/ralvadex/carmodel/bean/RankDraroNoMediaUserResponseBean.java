package com.ralvadex.carmodel.bean;

import java.util.List;

public class RankDraroNoMediaUserResponseBean {
    private String shareLink;
    private String subTitle;
    private String title;
    private String updateTime;
    private List<Object> userList;

    public String getShareLink() {
        return shareLink;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<Object> getUserList() {
        return userList;
    }
}
