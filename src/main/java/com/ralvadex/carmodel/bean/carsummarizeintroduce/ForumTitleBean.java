package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class ForumTitleBean {
    public String uniquePosterNumStr;
    public String topicNum;
    public String id;
    public String name;
}
