package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;

public class MultiTypeSummarizeForumMoreBean {
    private ForumTitleBean forumTitleBean;
    private String serialId;
    private String title;

    public void setForumTitleBean(ForumTitleBean forumTitleBean) {
        this.forumTitleBean = forumTitleBean;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ForumTitleBean getForumTitleBean() {
        return forumTitleBean;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getTitle() {
        return title;
    }
}
