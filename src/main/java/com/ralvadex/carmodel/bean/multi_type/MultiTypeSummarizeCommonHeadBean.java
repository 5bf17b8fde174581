package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeCommonHeadBean {
    private int summarizeType;
    private String title;

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
