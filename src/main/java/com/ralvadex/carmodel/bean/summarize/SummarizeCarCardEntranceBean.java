package com.ralvadex.carmodel.bean.summarize;

public class SummarizeCarCardEntranceBean {
    private String content;
    private String fullContent;
    private int id;
    public int loanType;
    private String serialId;
    private int subTag;
    private int tag;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getFullContent() {
        return fullContent;
    }

    public int getId() {
        return id;
    }

    public String getSerialId() {
        return serialId;
    }

    public int getSubTag() {
        return subTag;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
