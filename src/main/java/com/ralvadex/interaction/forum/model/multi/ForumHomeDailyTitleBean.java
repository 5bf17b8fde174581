package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumHomeDailyTitleBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
