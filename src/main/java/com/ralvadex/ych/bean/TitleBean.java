package com.ralvadex.ych.bean;

/** A section title row. */
public class TitleBean {
    public String title;

    public TitleBean(String title) {
        this.title = title;
    }
}
