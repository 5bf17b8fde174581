package com.ralvadex.carmodel.bean;

public class TopicInfoListBean {
    public int rating;
    public String content;
    public String name;
    public int tagId;
}
