package com.ralvadex.carmodel.bean.summarize;

public class SummarizeCommonShareData {
    private String content;
    private String img;
    private String link;
    private String title;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
