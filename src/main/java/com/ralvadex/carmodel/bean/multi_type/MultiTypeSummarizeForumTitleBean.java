package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;

public class MultiTypeSummarizeForumTitleBean {
    private ForumTitleBean forumTitleBean;
    private String serialId;

    public void setForumTitleBean(ForumTitleBean forumTitleBean) {
        this.forumTitleBean = forumTitleBean;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public ForumTitleBean getForumTitleBean() {
        return forumTitleBean;
    }

    public String getSerialId() {
        return serialId;
    }
}
