package com.ralvadex.carmodel.bean;

public class TopicInfoListBean {
    public String content;
    public String name;
    public int tagId;
}
