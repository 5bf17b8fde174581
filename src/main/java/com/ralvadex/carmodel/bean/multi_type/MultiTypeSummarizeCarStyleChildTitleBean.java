package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeCarStyleChildTitleBean extends MultiTypeSummarizeBaseBean {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
