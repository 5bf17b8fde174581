package com.ralvadex.libinteraction_qa.model;

import com.drarono.viewmodel.user.model.User;

import java.util.List;

/**
 * A live show linked to a topic.
 */
public class LiveBean {
    public int id;
    public String title;
    public List<String> coverImgs;
    public int status;
    public String beginTime;
    public int visitCount;
    public User user;
}
