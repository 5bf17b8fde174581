package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumModeratorIntegralItemBean implements Serializable {
    private String id;
    private String addType;
    private String createTime;
    private String realScore;
    private String taskContent;
    private String totalScore;

    public String getId() {
        return id;
    }

    public String getAddType() {
        return addType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRealScore() {
        return realScore;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
