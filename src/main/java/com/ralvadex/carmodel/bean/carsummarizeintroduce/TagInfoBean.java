package com.ralvadex.carmodel.bean.carsummarizeintroduce;

/**
 * The tag a review was listed under: its name, the highlighted tag text and the review's excerpt
 * for that tag (encrypted as sent).
 */
public class TagInfoBean {
    public String name;
    public String cTagString;
    public String content;
    public int tagId;
    public int cTagId;
}
