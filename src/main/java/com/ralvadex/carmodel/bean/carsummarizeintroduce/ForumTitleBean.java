package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class ForumTitleBean {
    public String id;
    public String name;
}
